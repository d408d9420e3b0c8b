/*
 * Orders values in one of four ways picked by type, with arg giving the rule for that way: a chain
 * of selectors tried in turn, a rank by the surface's container class, how close a Size is to a
 * Rect's dimensions, or a Scorer's score. Each branch casts a, b and arg to the types it expects.
 * An instance must therefore only compare values that fit its type, or a cast throws
 * ClassCastException.
 */
package app.camera.sort

import app.text.SurfaceSorter

import usecase.PreviewUseCase

import config.OutputEntry

import selector.Selector

import compare.Comparisons

import android.graphics.Rect
import android.media.MediaCodec
import android.util.Size

import score.Scorer

import java.util.Comparator

class MultiComparator(val type: Int, val arg: Any?) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        when (type) {
            0 -> {
                // Each selector is applied to both values and the first nonzero result decides, so
                // later selectors only break ties; an empty array makes every pair equal (0).
                val selectors = arg as Array<Selector>
                var res = 0
                for(i in selectors)
                {
                    res = Comparisons.compareValues(i.invoke(a) as Comparable<*>?, i.invoke(b) as Comparable<*>?)
                    if (res != 0)
                    {
                        break
                    }
                }
                return res
            }
            1 ->
            {
                // The parameters are shadowed by their surfaces' container classes, which are then
                // ranked preview 0, other 1, encoder 2.
                var a = (a as OutputEntry).surface.containerClass
                var b = (b as OutputEntry).surface.containerClass
                val sorter = arg as SurfaceSorter
                var scp1:Int
                var scp2:Int
                // encoder surfaces go last, preview surfaces first
                scp1 = if(a == MediaCodec::class.java)
                {
                    2
                }
                else if(a == PreviewUseCase::class.java)
                {
                    0
                }
                else
                {
                    1
                }
                if(b == MediaCodec::class.java)
                {
                    scp2 = 2
                }
                else if(b == PreviewUseCase::class.java)
                {
                    scp2 = 0
                }
                else
                {
                    scp2 = 1
                }
                // Ranks differ by at most 2, so e.g. preview (0) against encoder (2) gives -2 and
                // the preview surface sorts first.
                return scp1-scp2
            }
            2 ->
            {
                val a = a as Size
                val b = b as Size
                val c = arg as Rect
                // The summed width and height distances to the Rect are compared, nearest first:
                // against 1920x1080, a 1920x1080 size scores 0 and 1280x720 scores 1000, giving
                // -1000.
                return (/* Diff of a width to w + diff of height */
                    Math.abs(a.width-c.width()) + Math.abs(a.height-c.height())
                    ) - (/*Diff of b width to w + diff of b height*/Math.abs(b.width-c.width()) + Math.abs(b.height-c.height()))
            }
            else ->
            {
                val sx = arg as Scorer
                val scorer = sx
                // Subtracting a's score from b's puts higher scores first.
                val x = scorer.score(b) - scorer.score(a)

                return x
            }
        }
    }
}
