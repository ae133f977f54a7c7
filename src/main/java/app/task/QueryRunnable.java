/*
 * Defers calls that need a target and two arguments, chosen by kind. Kind 1 rebuilds an analytics
 * tracker's media period queue from a list builder and the period being read, then updates the
 * tracker against the player's timeline. Any kind above 1 passes a string and its parse result to
 * a string handler.
 */
package app.task;

import analytics.AnalyticsTracker;

import checks.Checks;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.common.collect.ImmutableList;

import handlers.StringHandler;

import parse.ParseResult;

import player.PlayerComponent;

import sqlite.SqlQuery;

public final class QueryRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object arg2;

    /**
     * kind comes last here, as in QueryDispatchRunnable; callers must not swap it with the object
     * arguments.
     */
    public QueryRunnable(Object target, Object arg, Object arg2, int kind) {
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
            case 1:
                PlayerComponent playerComponent = (PlayerComponent) this.target;
                ImmutableList.Builder builder = (ImmutableList.Builder) this.arg;
                MediaSource.MediaPeriodId readingPeriod = (MediaSource.MediaPeriodId) this.arg2;
                AnalyticsTracker analyticsTracker = playerComponent.analytics;
                // The builder is finished only when this runs, so anything added to it before then
                // is included in the new queue.
                ImmutableList periods = builder.build();
                AnalyticsTracker.PeriodQueueTracker periodQueue = analyticsTracker.periodQueue;
                Player playerHandle = analyticsTracker.player;
                // Calling getClass on the player and the queue tracker works as a null check: a
                // null throws NullPointerException before any queue state changes.
                playerHandle.getClass();
                periodQueue.getClass();
                periodQueue.queue = ImmutableList.copyOf(periods);
                // With an empty list, playing and reading keep their earlier values. Otherwise the
                // first period becomes the playing one and the given period becomes the reading
                // one, and that period must not be null.
                if (!periods.isEmpty()) {
                    periodQueue.playing = (MediaSource.MediaPeriodId) periods.get(0);
                    readingPeriod.getClass();
                    periodQueue.reading = readingPeriod;
                }
                // The current period is recomputed only when none is set. findCurrent is given the
                // new queue together with the playing period and the stored period.
                if (periodQueue.current == null) {
                    periodQueue.current = AnalyticsTracker.PeriodQueueTracker.findCurrent(playerHandle, periodQueue.queue, periodQueue.playing, periodQueue.period);
                }
                // The last step refreshes the tracker's state from the player's current timeline,
                // after the queue and periods have been replaced.
                periodQueue.update(playerHandle.getCurrentTimeline());
                return;
            default:
                StringHandler stringHandler = (StringHandler) this.target;

                String text = (String) this.arg;
                ParseResult parseResult = (ParseResult) this.arg2;
                // Any kind above 1 ends here. The text and its parse result are passed to the
                // handler without being checked first.
                stringHandler.handle(text, parseResult);
        }
    }

}
