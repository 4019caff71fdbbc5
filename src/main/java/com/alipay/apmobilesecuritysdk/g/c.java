package com.alipay.apmobilesecuritysdk.g;

final class c implements Runnable {
    final b a;

    c(b owner) {
        this.a = owner;
    }

    @Override
    public final void run() {
        try {
            // Resets this thread to the default priority before draining the queue.
            android.os.Process.setThreadPriority(0);
            // Drain and run every queued task of the owner
            while (!this.a.c.isEmpty()) {
                Runnable runnable = this.a.c.pollFirst();
                if (runnable != null) {
                    runnable.run();
                }
            }
        } catch (Exception e) {
            // Failures of queued tasks are swallowed
        } finally {
            // Runs even when a task throws. A throw ends the drain early and leaves the remaining
            // tasks queued.
            b.access$7200(this.a);
        }
    }
}
