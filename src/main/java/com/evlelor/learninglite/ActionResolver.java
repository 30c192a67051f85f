package com.evlelor.learninglite;

/*
 * What the game asks of the platform it runs on; each launcher hands in its own.
 */
public interface ActionResolver
{
    /* Open an address, such as the store page of the full version. */
    public void openUri(String uri);
}
