/*
 * Callback through which a worker reports its activity status as a plain integer.
 */
package com.jieli.camera168.thread;

/** Hears a worker's status: 4081 started, 4082 running, 4083 idle, 4084 finished. */
public interface IThreadActivityListener {
    void onActivityStatus(int status);
}
