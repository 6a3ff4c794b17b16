/*
 * Callback interface with a single method, sendPos, that passes an int.
 */
package com.obnoto.cartoonavtar;

public interface ComSticker {
    public void sendPos(int i);
}
