package com.dorviria.service;

/**
 * Service state enum.
 */
public enum ServiceState
{
    /**
     * Alive state.
     */
    alive(0),
    /**
     * Destroy state.
     */
    destory(1);

    /**
     * Fixed per constant: alive is 0, destory is 1.
     */
    int code;

    private ServiceState(int type)
    {
        this.code = type;
    }
}
