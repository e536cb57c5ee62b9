/*
 * Stand-in for com.kosalgeek.genasync12, which no registry serves: written from the app's calls.
 * Receives the body of the server's reply on the main thread.
 */
package com.kosalgeek.genasync12;

public interface AsyncResponse {
    void processFinish(String response);
}
