/*
 * Holds one untyped delegate and a boolean flag and acts in whichever role the delegate suits:
 * JSON writer over a TextBuffer, one-shot FlagBits builder over a SparseBooleanArray, tracker of
 * capture request futures in a synchronized list, completer of a ResultCompleter, menu relay to a
 * ToolbarHost, line query over a LayoutResult, joiner of visited ints into a StringBuilder, or
 * direction matcher. Each method casts the delegate to the type it needs, so it must only be
 * called on an instance built around that type. What the flag means changes with the role.
 */
package app.text

import actionbar.ToolbarHost

import adapter.MappedFunction

import android.hardware.camera2.CameraCaptureSession
import android.net.Uri
import android.text.Layout
import android.util.Log
import android.util.SparseBooleanArray

import async.PendingResult
import async.ResultCompleter

import callbacks.ComboCaptureCallback

import app.dispatch.TaskRunnable as ListenerCleanup
import capture.RequestListener

import com.google.android.gms.internal.auth.ConfigFlag

import executor.TaskExecutor

import executors.ExecutorProvider

import flags.FlagBits

import concurrent.PendingFuture as TaskFuture

import futures.FutureList
import futures.FutureUtils
import futures.ResultCallback

import io.sentry.android.replay.util.ReplayTextLayout

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeoutException

import json.StringEscapes

import layout.LayoutResult
import layout.ParagraphGroup
import layout.ParagraphInfo

import menu.MenuCallback
import menus.MenuModel

import monitor.CaptureRequestMonitor

import numbers.Rounding

import output.TextBuffer

import paragraph.ParagraphSearch

import text.DirectionCheck

import textlayout.LayoutConfig
import textlayout.LayoutDefaults

import checks.Checks

import visit.ValueVisitor
import visit.VisitedItem

open class Holder : ResultCallback<Any?>, ValueVisitor, ReplayTextLayout, MenuCallback, CaptureRequestMonitor {
    var delegate: Any? = null
    var flag: Boolean = false

    /** As a capture request monitor, the delegate is its list of request futures. */
    override val requestTasks: MutableList<*>
        get() = delegate as MutableList<*>

    constructor(uri: Uri, flag: Boolean, second: Boolean) {
        delegate = uri
        this.flag = flag
    }

    //Generate empty map
    constructor() {
        delegate = SparseBooleanArray()
    }
    /**
     * Leaves delegate null and flag false, so only methods that accept a null delegate, such as
     * matchesAt, can be used.
     */
    constructor(i: Int)
    {

    }

    constructor(o: Any?) {
        delegate = o
    }

    constructor(writer: TextBuffer) {
        delegate = writer
        flag = true
    }

    /**
     * Starts with an empty synchronized list of request futures; a true flag turns on tracking in
     * createMonitoredCallback.
     */
    constructor(flag: Boolean)
    {
        this.delegate= Collections.synchronizedList(ArrayList<Any?>())
        this.flag = flag;
    }

    /**
     * Passes through the Any? constructor, so a null direction makes matchesAt fall back to the
     * flag.
     */
    constructor(direction: DirectionCheck?, flag: Boolean) : this(direction) {
        this.flag = flag;
    }
    fun onStart() {}

        fun cancelAll()
        {
            // Cancels from a copy, so changes to the delegate collection while futures are being
            // cancelled do not disturb the loop; each cancel asks for interruption.
            val pending: Queue<TaskFuture> = LinkedList(delegate as MutableCollection<out TaskFuture>?)
            while (!pending.isEmpty()) {
                val future: TaskFuture = pending.poll()
                future.cancel(true)
            }
        }

        fun onStop() {}
    fun scheduleTimeout(value:Long, key:String)
    {
        ConfigFlag(this, key,value,0);
    }
    fun newRequestEvent(key:String, value:Boolean) : ConfigFlag {
        return ConfigFlag(this,key,value,1);
    }
        fun setFlag()
        {
            this.flag=true;
        }

    fun  writeJsonString(value: String)
    {
        val writer = delegate as TextBuffer
        // Room is reserved for the value plus both quotes, the value is copied in raw and then
        // scanned; if no character has a nonzero escape code, only the closing quote is added.
        // E.g. with size 10 and a three-char value, quotes land at 10 and 14 and the characters at
        // 11 to 13.
        val i: Int = value.length + 2
        writer.ensureCapacity(writer.size, i)
        val cs = writer.array as CharArray
        val i1: Int = writer.size
        val i2: Int = i1 + 1
        cs[i1] = '"'
        val length = value.length
        value.toCharArray(cs, i2, 0, length)
        val i3: Int = length + i2
        var i4: Int = i2
        while (i4 < i3) {
            val c1 = cs[i4]
            val b = StringEscapes.escapeCodes
            // Characters past the end of the escape table, or with code 0, stay as copied.
            if (c1.code >= b.size || b[c1.code].toInt() == 0) {
                i4++
                continue
            }
            // a character needs escaping: rewrite the rest of the value escaped, growing the buffer as needed
            val length1 = value.length
            // Escaping restarts at the first character that needs it, reading from value rather
            // than the buffer, because escapes lengthen the output and overwrite raw characters
            // not yet handled. Code 1 writes the table's full escape string; any other nonzero
            // code writes a backslash and then that code as a character.
            for (i5 in i4 - i2 until length1) {
                writer.ensureCapacity(i4, 2)
                val charAt = value[i5]
                val b1 = StringEscapes.escapeCodes
                if (charAt.code < b1.size) {
                    val b2 = b1[charAt.code]
                    if (b2.toInt() != 0) {
                        if (b2.toInt() == 1) {
                            val s = StringEscapes.escapeStrings[charAt.code]!!
                            writer.ensureCapacity(i4, s.length)
                            val cs1 = writer.array as CharArray
                            s.toCharArray(cs1, i4, 0, s.length)
                            i4 = s.length + i4
                            writer.size = i4
                            continue
                        }
                        val cs1 = writer.array as CharArray
                        cs1[i4] = '\\'
                        cs1[i4 + 1] = b2.toInt().toChar()
                        i4 += 2
                        writer.size = i4
                        continue
                    }
                }
                val cs1 = writer.array as CharArray
                cs1[i4] = charAt
                i4++
            }
            writer.ensureCapacity(i4, 1)
            (writer.array as CharArray)[i4] = '"'
            writer.size = i4 + 1
            return
        }
        cs[i3] = '"'
        writer.size = i3 + 1
    }
        fun writeByte(v: Byte) {
            val target=delegate;
            val writer = target as TextBuffer;
            writer.write(java.lang.Byte.toString(v));
        }
        fun writeInt(v: Int)
        {
            val target=delegate;
            val writer = target as TextBuffer;
            writer.write(Integer.toString(v));
        }

        fun writeChar(v: Char)
        {
            val target=delegate;
            val writer = target as TextBuffer;
            writer.ensureCapacity(writer.size,1);
            (writer.array as CharArray)[writer.size++]= v;
        }
        fun writeLong(v: Long)
        {
            val target=delegate;
            val writer = target as TextBuffer;
            writer.write(java.lang.Long.toString(v));
        }
        fun writeRaw(v: String)
        {
            val target=delegate;
            val writer = target as TextBuffer;
            writer.write(v);
        }
        fun writeShort(v: Short)
        {
            val target=delegate;
            val writer = target as TextBuffer;
            writer.write(java.lang.Short.toString(v));
        }
        fun addKey(key:Int)
        {
            Checks.checkState(!this.flag);
            (this.delegate as SparseBooleanArray).append(key,true);
        }
        fun buildSnapshot(): FlagBits
        {
            Checks.checkState(!this.flag);
            // Once the flag is set, any later addKey or buildSnapshot fails checkState, so each
            // holder builds one snapshot.
            this.flag=true;
            return FlagBits(this.delegate as SparseBooleanArray);
        }

    // when monitoring, wraps the callback so each request is tracked until it completes
    fun createMonitoredCallback(callback: CameraCaptureSession.CaptureCallback): CameraCaptureSession.CaptureCallback {
        // Only a holder made with a true flag tracks requests: the listener's completion joins the
        // futures list, a cleanup task is attached to it on the default executor, and the listener
        // is combined with the caller's callback, listener first. Without the flag the callback
        // comes back unchanged.
        if (this.flag) {
            val listener = RequestListener(1)
            val list = this.delegate as MutableList<Any?>
            val completion = listener.completion as PendingResult
            list.add(completion)
            Log.d("RequestMonitor", "RequestListener " + listener + " monitoring " + this)
            val cleanup = ListenerCleanup(this, listener, completion, 1)
            val executor: TaskExecutor = ExecutorProvider.defaultExecutor()
            completion.future.addListener(cleanup, executor)
            val callbacks = Arrays.asList<CameraCaptureSession.CaptureCallback>(listener, callback)
            return ComboCaptureCallback(callbacks)
        }
        return callback
    }

    fun mergeFutures(): TaskFuture {
        val list=this.delegate as List<TaskFuture>
        // With no tracked requests a completed null future is returned; otherwise a copy of the
        // list is collected, so requests added later are not included, then transformed on the
        // default executor and wrapped by nonCancellable.
        if (list.isEmpty()) {
            return FutureUtils.immediate(null)
        }
        var combined: FutureList = FutureUtils.collect(ArrayList(this.delegate as List<*>?))
        val mapper: ResultTransforms = ResultTransforms(0)
        val executor: TaskExecutor = ExecutorProvider.defaultExecutor()
        val i: TaskFuture = FutureUtils.transform(combined, MappedFunction(17, mapper), executor)
        return FutureUtils.nonCancellable(i)
    }

    override fun onCloseMenu(menu: MenuModel, closing: Boolean) {
        // The flag guards against re-entry: a close that arrives while popups are being dismissed
        // returns at once, and the flag is cleared after the panel-closed call.
        if(this.flag)
            return
        this.flag=true
        var obj = this.delegate as ToolbarHost
        obj.decorToolbar.toolbar.dismissPopupMenus()
        obj.windowCallback.onPanelClosed(108, menu)
        this.flag=false
    }

        override fun onSuccess(o1: Any?) {
            val results=o1 as List<*>
            val filtered= ArrayList(results)
            // With the flag set, every null entry is dropped, so [a, null, b] completes as [a, b];
            // the input list itself is copied and not changed.
            if(this.flag)
                filtered.removeAll(setOf(null))
            ((this.delegate as ResultCompleter<in Any>).set(filtered))
        }
        override fun onFailure(e: Throwable)
        {
            // Only a timeout fails the completer; any other failure completes it with an empty
            // list.
            if (e is TimeoutException) {
                (this.delegate as ResultCompleter<in Any>).setException(e);
                return;
            }
            (this.delegate as ResultCompleter<MutableList<Any?>>).set(Collections.emptyList());
        }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        (this.delegate as ToolbarHost).windowCallback.onMenuOpened(108,menu);
        return true;
    }

    open fun matchesAt(start: Int, text: CharSequence?): Boolean {
        // Rejects a null text or a start outside 0..length; a start equal to the length is
        // allowed.
        if(text==null||start<0|| text.length-start<0)
            throw IllegalArgumentException();
        val direction: DirectionCheck? = this.delegate as DirectionCheck?
        if(direction==null)
            return this.isFlagSet();
        val result = direction.check(start, text)
        // A check result of 0 means a match and 1 means none; any other result, like a missing
        // check, falls back to the flag.
        return if(result==0) true else if(result==1) false else this.isFlagSet();
    }

    fun isFlagSet(): Boolean {
        return this.flag
    }

    fun clearFlag() {
        this.flag = false
    }

    fun reset() {
        this.flag = false
    }

    override fun l(index: Int): Int {
        return Rounding.round((this.delegate as LayoutResult).paragraphs.lineTop(index));
    }

    override fun h(index: Int): Int {
        return Rounding.round((this.delegate as LayoutResult).paragraphs.lineBottom(index));
    }

    override fun y(line: Int): Int {
        val paragraphs: ParagraphGroup = (this.delegate as LayoutResult).paragraphs
        // Gives 1 when the line is ellipsized within its paragraph, else 0; the global index is
        // validated first, then made paragraph-local by subtracting that paragraph's start line.
        paragraphs.checkLineIndex(line)
        val infos = paragraphs.infos
        val layout: Layout = (infos.get(ParagraphSearch.findByLine(line, infos)) as ParagraphInfo).paragraph.textLayout.layout
        val config: LayoutConfig = LayoutDefaults.DEFAULT
        return if (layout.getEllipsisCount(line - (infos.get(ParagraphSearch.findByLine(line, infos)) as ParagraphInfo).startLineIndex) > 0) 1 else 0
    }

    override fun n(index: Int): Int {
        return (this.delegate as LayoutResult).lineStart(index);
    }

    override fun w(index: Int): Int {
        return (this.delegate as LayoutResult).lineEnd(index, true);
    }

    override fun i(line: Int, offset: Int): Float {
        var layout: LayoutResult = (this.delegate as LayoutResult);
        var n = layout.horizontalPosition(offset, true);
        // The line's left edge is subtracted only when the flag is clear and the layout has
        // exactly one line; otherwise the raw horizontal position is returned.
        return if(!this.flag&&q()==1) n-layout.lineLeft(line) else n;
    }
    override fun t(): Int?
    {
        return null;
    }
    override fun visitInt(item: VisitedItem, value: Int)
    {
        var sb:StringBuilder= this.delegate as StringBuilder

        // The flag marks that nothing has been written yet, so ", " goes only between items: with
        // the flag set first, 1, 2, 3 become "1, 2, 3". Built with the Any? constructor the flag
        // starts false, so setFlag must be called first to avoid a leading separator.
        if(this.flag)
        {
            this.flag=false
        }
        else
        {
            sb.append(", ")
        }
        sb.append(value)
    }
    override fun q(): Int {
        var layout: LayoutResult = this.delegate as LayoutResult
        return layout.paragraphs.lineCount;
    }
}
