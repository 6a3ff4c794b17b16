/*
 * Callback interface for passing an int through sendData or changecolor.
 */
package com.obnoto.cartoonavtar;

public interface Communicator {
    public void sendData(int i);
    public void changecolor(int i);
}
