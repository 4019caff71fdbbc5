/*
 * Stand-in for the Alipay security SDK's class g.b, which no registry serves. The first commit's g/c.java drains this
 * owner's task queue c and then calls the owner's accessor; nothing else in the app uses either class.
 */
package com.alipay.apmobilesecuritysdk.g;

import java.util.LinkedList;

final class b {
    final LinkedList<Runnable> c = new LinkedList<>();

    static void access$7200(b owner) {
    }
}
