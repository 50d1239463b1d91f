/*
 * Plays an animated countdown on a custom View, showing each string of a list in turn with a
 * zoom-and-fade effect and a burst of particles. startCountdown resets the index and calls
 * showNext. showNext sets the text, spawns particles, triggers a sound and posts a frame runnable
 * that reposts itself about every 16 ms until the interval passes. That runnable then advances the
 * index and posts updateRunnable 100 ms later, which calls showNext again. Past the last string,
 * showNext invokes onCountdownFinished and destroy, while onDraw reads the scale, alpha and
 * particle state the runnable updates.
 */
package com.pririvan.micah.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.graphics.toColorInt
import com.pririvan.micah.utils.RingingUtils
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

class CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Strings shown one per step; if empty, startCountdown fires onCountdownFinished and destroy
     * at once without drawing anything.
     */
    private var countdownTexts: List<String> = listOf("3", "2", "1", "GO!")

    private var currentIndex = 0
    /**
     * While null, onDraw draws neither text nor particles.
     */
    private var currentText: String? = null

    private var countdownInterval = 1000
    /**
     * Base size in pixels; onDraw scales it by scaleProgress each frame without changing this
     * field.
     */
    private var textSize = 100f
    private var textColor = Color.WHITE

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textAlign = Paint.Align.CENTER
        textSize = this@CountdownView.textSize
        typeface = Typeface.DEFAULT_BOLD
    }

    private val backgroundPaint = Paint()
    private var gradientOffset = 0f

    private var alphaProgress = 1f
    private var scaleProgress = 1f

    // === Particles Setup ===
    private val particles = mutableListOf<Particle>()
    private val particlePaint = Paint()

    data class Particle(
        var x: Float,
        var y: Float,
        var vx: Float,
        var vy: Float,
        var radius: Float,
        var color: Int,
        var alpha: Float
    )

    // === Controls ===
    var onCountdownFinished: (() -> Unit)? = null

    /**
     * Posted after each step so the next showNext runs on the view's thread; destroy removes it.
     */
    private val updateRunnable = object : Runnable {
        override fun run() {
            showNext()
        }
    }

    /**
     * The step animation currently posted, so that destroy() can remove it too.
     */
    private var currentAnimation: Runnable? = null

    fun setCountdownTextList(texts: List<String>) {
        countdownTexts = texts
    }

    fun setCountdownTextSize(px: Float) {
        textSize = px
        textPaint.textSize = px
    }

    fun setCountdownTextColor(color: Int) {
        textColor = color
        textPaint.color = textColor
    }

    fun setCountdownInterval(interval: Int) {
        countdownInterval = interval
    }

    /**
     * Does not remove runnables already posted by an earlier run.
     */
    fun startCountdown() {
        currentIndex = 0
        showNext()
    }

    private fun drawGradientBackground(canvas: Canvas) {
        val paint = backgroundPaint
        val gradient = LinearGradient(
            0f, 0f,
            width.toFloat(), (height + gradientOffset),
            intArrayOf(
                "#AA00BCD4".toColorInt(),
                "#AAFF4081".toColorInt()
            ),
            null,
            Shader.TileMode.MIRROR
        )
        paint.shader = gradient
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    fun destroy() {
        // Removing both runnables stops a pending frame or step from continuing the animation
        // after teardown.
        removeCallbacks(updateRunnable)
        currentAnimation?.let { removeCallbacks(it) }
        currentAnimation = null
        particles.clear()
        currentText = null
        invalidate()
    }

    private fun generateParticles() {
        particles.clear()
        // Each of the 80 particles starts at the centre and moves in a random direction at 2 to 7
        // px per frame, with a radius of 1 to 5.
        repeat(80) {
            val angle = Random.nextFloat() * 360f
            val speed = Random.nextFloat() * 5 + 2
            val rad = Math.toRadians(angle.toDouble())
            particles.add(
                Particle(
                    x = width / 2f,
                    y = height / 2f,
                    vx = (cos(rad) * speed).toFloat(),
                    vy = (sin(rad) * speed).toFloat(),
                    radius = Random.nextFloat() * 4 + 1,
                    color = textColor,
                    alpha = 1f
                )
            )
        }
    }

    private fun showNext() {
        // Reached through updateRunnable after the last step, or at once when the list is empty.
        if (currentIndex >= countdownTexts.size) {
            onCountdownFinished?.invoke()
            destroy()
            return
        }

        currentText = countdownTexts[currentIndex]

        generateParticles()

        // True for every step but the last; with four strings, only "GO!" passes false.
        val persist = currentIndex < countdownTexts.size - 1
        RingingUtils.createAndStart().soundDown(persist)

        val duration = countdownInterval.toFloat()
        // For example, 1000 ms gives 500 ms to grow and 500 ms to shrink.
        val animHalf = duration * 0.5f

        val interpolator = DecelerateInterpolator()
        val startTime = System.currentTimeMillis()

        val animateRunnable = object : Runnable {
            override fun run() {
                val elapsed = (System.currentTimeMillis() - startTime).toFloat()
                val progress = (elapsed / duration).coerceIn(0f, 1f)

                when {
                    // With 1000 ms, at 250 ms the decelerate curve maps 0.5 to 0.75, giving scale
                    // 1.025 and alpha 0.75.
                    elapsed <= animHalf -> {
                        // 0 -> 0.5 : zoom in and fade in
                        val t = interpolator.getInterpolation(elapsed / animHalf)
                        scaleProgress = 0.5f + 0.7f * t // scale: 0.5 -> 1.2
                        alphaProgress = t             // alpha: 0 -> 1
                    }

                    // Once elapsed passes duration, neither branch runs and the last frame's
                    // values stay.
                    elapsed <= duration -> {
                        // 0.5 -> 1 : fade out and shrink out
                        val t = interpolator.getInterpolation((elapsed - animHalf) / animHalf)
                        scaleProgress = 1.2f * (1f - t) // scale: 1.2 -> 0
                        alphaProgress = 1f - t          // alpha: 1 -> 0
                    }
                }

                // Background & particles animation
                gradientOffset += 4f
                updateParticles()
                invalidate()

                if (elapsed < duration) {
                    postDelayed(this, 16)
                } else {
                    // Advancing only after the final frame keeps showNext in step with the
                    // finished animation.
                    currentIndex++
                    postDelayed(updateRunnable, 100)
                }
            }
        }
        currentAnimation = animateRunnable
        post(animateRunnable)
    }

    /**
     * Applies each particle's velocity once per frame; fading by 0.92 leaves about 8% alpha after
     * 30 frames.
     */
    private fun updateParticles() {
        particles.forEach {
            it.x += it.vx
            it.y += it.vy
            it.alpha *= 0.92f
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val cx = width / 2f
        val cy = height / 2f

        currentText?.let { text ->
            val metrics = textPaint.fontMetrics
            // Subtracting half of ascent plus descent centres the text vertically on cy.
            val baseline = cy - (metrics.ascent + metrics.descent) / 2
            textPaint.color = textColor
            // Alpha is set after color because setting the color also overwrites the paint's
            // alpha.
            textPaint.alpha = (alphaProgress * 255).toInt()
            textPaint.textSize = textSize * scaleProgress
            canvas.drawText(
                text, cx, baseline,
                textPaint
            )

            particles.forEach {
                particlePaint.color = it.color
                particlePaint.alpha = (it.alpha * 255).toInt()
                canvas.drawCircle(it.x, it.y, it.radius, particlePaint)
            }
        }
    }
}
