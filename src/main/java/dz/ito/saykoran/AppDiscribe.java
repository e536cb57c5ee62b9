/*
 * Fragment that inflates its layout and makes its one button open the Inscription activity,
 * started from this fragment's context.
 */
package dz.ito.saykoran;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class AppDiscribe extends Fragment {
    private Button start;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle onSavedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here would add it twice.
        View rootView = inflater.inflate(R.layout.fragment_app_discribe, container, false);
        start = (Button) rootView.findViewById(R.id.next_to_subscribe);

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), Inscription.class);
                startActivity(i);

            }
        });

        return rootView;
    }
}
