/*
 * Implements two unrelated callbacks on one class whose four constructor values are stored untyped
 * and cast only when used, so what each value means depends on which interface method runs. As a
 * store function, apply runs a raw SQL query on the given database and turns the resulting cursor
 * into an EventBatch through LocalEventStore.withCursor. As a task listener, onComplete handles a
 * finished review-info request. On success it launches the review flow, or completes at once for a
 * no-op review, and then relays completion to the success callback. On failure it passes a status
 * code to the failure callback.
 */
package app.review

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.tortavel.publictransportcard.MainActivity
import eventdata.EventContext
import persistence.CursorHandler
import records.EventBatch
import relay.CompletionRelay
import reviewinfo.FlowResultReceiver
import reviewinfo.ReviewDetailsData
import review.ReviewException
import support.Holder
import tasks.ResultTask
import tasks.TaskCompleteListener
import tasks.ResultTaskSource

// Shared holder for captured values: used either as a database query function or as the review flow listener.
class ReviewFlowCallback(
    manager: Any,
    activity: Any,
    failureCallback: Any,
    successCallback: Any
) : StoreFunction, TaskCompleteListener {
    val manager: Any = manager
    val activity: Any = activity
    val failureCallback: Any = failureCallback
    val successCallback: Any = successCallback

    /**
     * Expects manager to be a LocalEventStore, activity the SQL text, failureCallback a Map and
     * successCallback an EventContext; any other types make these casts throw ClassCastException.
     * The query runs with no bind arguments.
     */
    override fun apply(input: Any?): Any? {
        val store = manager as LocalEventStore
        val query = activity as String
        val arguments = failureCallback as Map<*, *>
        val context = successCallback as EventContext
        val database = input as SQLiteDatabase
        return LocalEventStore.withCursor(
            database.rawQuery(query, arrayOf<String>()),
            CursorHandler(store, arguments, context, 4)
        ) as EventBatch
    }

    override fun onComplete(task: ResultTask) {
        val manager = this.manager as Holder
        val thisActivity: Activity = this.activity as MainActivity
        val failureCallback = this.failureCallback as (Any?) -> Any?
        val successCallback = this.successCallback as () -> Any?
        if (task.succeeded()) {
            val reviewInfo = task.outcome() as ReviewDetailsData
            // A no-op review shows no UI. An already completed task takes its place, so the
            // success callback still runs through the same listener.
            val flow = if (reviewInfo.isNoOp) {
                val emptyTask = ResultTask()
                emptyTask.complete(null)
                emptyTask
            } else {
                val intent = Intent(thisActivity, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", reviewInfo.confirmationIntent)
                intent.putExtra("window_flags", thisActivity.window.decorView.windowSystemUiVisibility)
                val completion = ResultTaskSource()
                // The wrapper activity gets a receiver holding the task source. The flow task
                // returned below is therefore completed from outside this method, not by
                // startActivity.
                intent.putExtra("result_receiver", FlowResultReceiver(manager.handler as Handler, completion))
                thisActivity.startActivity(intent)
                completion.task
            }
            flow.addOnCompleteListener(CompletionRelay(8, successCallback))
        } else {
            val exception = task.failure()
            // Any failure must be a ReviewException, or this cast throws; only its status code
            // reaches the caller.
            failureCallback.invoke((exception as ReviewException).status.code)
        }
    }
}
