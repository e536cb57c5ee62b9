/*
 * Binds a list of QuranItem objects to card rows and opens Recording for the tapped item. Each
 * click passes the item's title, type and word to send, plus the user's name, family name and
 * recording position read from QuraanCard's static fields at click time.
 */
package dz.ito.saykoran;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class QuraanAdapter extends RecyclerView.Adapter<QuraanAdapter.MyViewHolder>
{
    private Context mContext;
    /**
     * Held by reference; binding and getItemCount read it directly, so changes show only after the
     * matching RecyclerView notify call.
     */
    private List<QuranItem> quranItems;

    public QuraanAdapter(Context mContext, List<QuranItem> quranItems)
    {
        this.mContext = mContext;
        this.quranItems = quranItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quraanitem, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i)
    {
        final QuranItem quranItem = quranItems.get(i);
        myViewHolder.title.setText(quranItem.getTitle());
        // "1" disables the title and card, and "0" enables them; any other value leaves whatever
        // state the recycled holder last had.
        if (quranItem.getChecked().equals("1")){
            myViewHolder.title.setEnabled(false);
            myViewHolder.cardView.setEnabled(false);
        }
        else if (quranItem.getChecked().equals("0")){
            myViewHolder.title.setEnabled(true);
            myViewHolder.cardView.setEnabled(true);
        }
        // The listener is set again on every bind and captures this position's item, so a recycled
        // card always opens the item it currently shows.
        myViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(v.getContext(),Recording.class);
                intent.putExtra("title",quranItem.getTitle());
                intent.putExtra("type",quranItem.getType());
                intent.putExtra("send",quranItem.getWordToSend());
                // These static values are read when the card is clicked, not when it is bound.
                intent.putExtra("name",QuraanCard.user);
                intent.putExtra("familyName",QuraanCard.familyname);
                intent.putExtra("position",QuraanCard.position);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return quranItems.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView title;
        private CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            // itemView is the same view passed to super.
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            title = (TextView) view.findViewById(R.id.title);
        }
    }
}
