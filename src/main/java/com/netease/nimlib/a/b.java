/*
 * Runnable that, when fields b and c of the held object are both true, calls access$5200 on it,
 * logs "app in background" and calls b() on each observer in its list f.
 */
package com.netease.nimlib.a;

final class b implements Runnable
{
    final a_2 a;

    b(a_2 outer)
    {
        a = outer;
    }

    public final void run()
    {
        if (a.b && a.c)
        {
            a_2.access$5200(a);
            com.netease.nimlib.k.a_2.d("AppForegroundWatcher", "app in background");
            for (c.a_2 observer : a.f)
            {
                // Each call is guarded so one observer throwing still lets the rest run.
                try
                {
                    observer.b();
                }
                catch (java.lang.Exception exception)
                {
                    com.netease.nimlib.k.a_2.b("AppForegroundWatcher", "AppForegroundObserver threw exception!", exception);
                }
            }
        }
    }
}
