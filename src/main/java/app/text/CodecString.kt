/*
 * Wraps one string, value, and offers it through several callback roles: as the query's SQL text,
 * as the emoji sequence to match, as the separator when joining items, and as the message of the
 * exception construct() throws. parseCodec builds an instance from a ByteReader: it skips two
 * bytes, reads two more, maps a number from the first byte to a codec name and formats it with a
 * level drawn from both bytes. kind only changes what toString returns.
 */
package app.text

import emoji.EmojiCallback
import emoji.EmojiInfo

import util.ByteReader

import android.text.TextUtils

import java.io.IOException

import errors.ConstructionException

import factory.ObjectFactory

import sqlite.Program
import sqlite.Query

class CodecString(val kind: Int) : EmojiCallback, Query, ObjectFactory {
    var value: String? = null
    constructor(string: String, type: Int): this(type) {
        when (type)
        {
            7 ->
            {
                this.value = string
            }
            else->
            {
                this.value=string
            }
        }
    }
    constructor(x:Int, string: String, b: Boolean): this(x)
    {
        this.value=string
    }
    override fun construct(): Any {
        throw ConstructionException(this.value);
    }

    override fun bindTo(program: Program?) {
    }

    override fun handleEmoji(sequence: CharSequence, start: Int, end: Int, info: EmojiInfo): Boolean {
        if(TextUtils.equals(sequence.subSequence(start,end),this.value))
        {
            // On an exact match the two lowest flag bits are kept, all others cleared and bit
            // value 4 set, and false is returned; any other span returns true and leaves info
            // unchanged.
            info.flags= (info.flags and 3) or 4
            return false
        }
        return true
    }

    override fun getResult(): Any {
        return this;
    }

    override fun getSql(): String? {
        return this.value;
    }
    fun appendJoined(builder: StringBuilder, points: Iterator<*>) {
        try {
            if (points.hasNext()) {
                // Items are separated by value, with nothing before the first or after the last; a
                // null item fails the !! check with NullPointerException.
                val first = points.next()!!
                builder.append(if (first is CharSequence) first as CharSequence else first.toString())
                while (points.hasNext()) {
                    builder.append(this.value as CharSequence?)
                    val next = points.next()!!
                    builder.append(if (next is CharSequence) next as CharSequence else next.toString())
                }
            }
        } catch (e: IOException) {
            throw AssertionError(e)
        }
    }
    override fun toString(): String {
        when (this.kind) {
            3 -> {
                return StringBuilder("<")
                    .append(this.value)
                    .append('>')
                    .toString()
            }
            else -> return super.toString()
        }
    }
    companion object
    {
        @JvmStatic
        fun parseCodec(p: ByteReader): CodecString? {
            p.skip(2)
            val u = p.readUnsignedByte()
            val o = u shr 1
            val n = p.readUnsignedByte()
            // the low bit of the first byte is the top bit of the level
            val _do = n shr 3 and 0x1F or (u and 0x1 shl 5)
            var codec: String
            if (o != 4 && o != 5 && o != 7) {
                if (o == 8) {
                    codec = "hev1"
                } else {
                    if (o != 9) {
                        return null
                    }
                    codec = "avc3"
                }
            } else {
                codec = "dvhe"
            }
            var str2 = if (_do >= 10) "."
            else ".0";
            // E.g. bytes 0x10 and 0x50 give o = 8 and level 10, producing hev1.08.10; o = 9 with
            // level 5 gives avc3.09.05, since o is always one digit after the fixed 0.
            val str = codec + ".0" + o + str2+_do
            return CodecString(6, str, false)
        }
    }
}
