/*
 * Holds a target and two arguments so that a call can be made later, and chooses the call by kind.
 * Apart from kind 0, the only path reports a media format change to a renderer listener.
 */
package app.task;

import checks.Checks;

import decoder.ReuseEvaluation;

import player.MediaFormat;

import rendering.RendererListener;

import sqlite.SqlQuery;

public final class QueryDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object arg2;

    /**
     * Unlike ActionRunnable and the other single-argument classes here, this constructor takes
     * kind as its last parameter.
     */
    public QueryDispatchRunnable(Object target, Object arg, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase queryInterceptorDatabase = (QueryInterceptorDatabase) this.target;
                SqlQuery query = (SqlQuery) this.arg;
                QueryInterceptorProgram queryInterceptorProgram = (QueryInterceptorProgram) this.arg2;
                Checks.checkParameter("this$0", queryInterceptorDatabase);
                Checks.checkParameter("$query", query);
                Checks.checkParameter("$queryInterceptorProgram", queryInterceptorProgram);
                queryInterceptorDatabase.getClass();
                query.getSql();
                throw null;

            default:
                RendererListener.Dispatcher dispatcher = (RendererListener.Dispatcher) this.target;
                MediaFormat format = (MediaFormat) this.arg;
                ReuseEvaluation evaluation = (ReuseEvaluation) this.arg2;
                // onFormatChanging is called before onFormatChanged, so the listener hears that a
                // change is coming before it receives the new format and its reuse evaluation.
                RendererListener listener = dispatcher.listener;
                listener.onFormatChanging();
                dispatcher.listener.onFormatChanged(format, evaluation);
                return;

        }
    }
}
