package com.renbevel.library.core.net.pool;

/**
 * An object NetManagerPool lends out and takes back.
 */
public interface PooledObject {
}
