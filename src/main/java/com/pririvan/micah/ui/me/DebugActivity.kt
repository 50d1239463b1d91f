/*
 * Debug screen that shows one short three-line verse, picked at random from a built-in JSON list,
 * and lets the user upload the app's local log file. initView does all the work: it parses the
 * embedded array into DebugDescVo objects, puts a random entry's content into descTv, wires upView
 * to AliOssUtils and hides mathView. Before the upload call the tap shows a loading indicator and
 * disables the tapped view, and both result callbacks undo those two steps, so this button cannot
 * start a second upload while one is pending. initData and onClick hold no logic.
 */
package com.pririvan.micah.ui.me

import android.view.View
import com.alibaba.fastjson.JSON
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityDebugBinding
import com.pririvan.micah.listener.AliOssListener
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.vo.DebugDescVo
import kotlin.random.Random

class DebugActivity : BaseVbActivity<ActivityDebugBinding>() {

    override fun initView() {
        // Shows the up arrow in the action bar; the ?. call skips this when supportActionBar is
        // null, for example under a theme without an action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Fixed JSON array of 50 objects, each with an integer seq from 1 to 50 and a content
        // string whose three lines are joined by escaped \n, so the parsed text keeps its line
        // breaks. Some texts repeat under different seq values, such as 14 and 29.
        val value =
            " [\n    {\n      \"seq\": 1,\n      \"content\": \"Whispers of the wind\\nCaress the petals of bloom\\nSerenading life\"\n    },\n    {\n      \"seq\": 2,\n      \"content\": \"A flame in the dark\\nGuiding hearts through stormy seas\\nHope's eternal glow\"\n    },\n    {\n      \"seq\": 3,\n      \"content\": \"Moonlit symphony\\nStars join in celestial dance\\nNight's enchanting song\"\n    },\n    {\n      \"seq\": 4,\n      \"content\": \"Whispers of the creek\\nLulling creatures to slumber\\nNature's lullaby\"\n    },\n    {\n      \"seq\": 5,\n      \"content\": \"Golden fields of wheat\\nBowing to the sun's embrace\\nHarvest's bountiful gift\"\n    },\n    {\n      \"seq\": 6,\n      \"content\": \"Silent winter's kiss\\nBlanketing earth in pure white\\nFrozen dreams take flight\"\n    },\n    {\n      \"seq\": 7,\n      \"content\": \"A wanderer's heart\\nYearning for distant horizons\\nSeeking destiny\"\n    },\n    {\n      \"seq\": 8,\n      \"content\": \"The ocean's embrace\\nWhispers secrets to the shore\\nEternal ebb and flow\"\n    },\n    {\n      \"seq\": 9,\n      \"content\": \"Morning's gentle touch\\nPaints the sky in hues of gold\\nDaybreak's tender kiss\"\n    },\n    {\n      \"seq\": 10,\n      \"content\": \"Serene twilight's veil\\nWraps the world in soft embrace\\nPeaceful evening sigh\"\n    },\n    {\n      \"seq\": 11,\n      \"content\": \"An artist's palette\\nBlooms in a meadow's embrace\\nNature's masterpiece\"\n    },\n    {\n      \"seq\": 12,\n      \"content\": \"Whispers of the stars\\nWeave tales of ancient lore\\nGuiding lost souls home\"\n    },\n    {\n      \"seq\": 13,\n      \"content\": \"Sunrise's tender light\\nAwakens the sleeping earth\\nDay's curtain rises\"\n    },\n    {\n      \"seq\": 14,\n      \"content\": \"Wildflowers dancing\\nIn the gentle hands of spring\\nLife's sweet serenade\"\n    },\n    {\n      \"seq\": 15,\n      \"content\": \"Majestic eagle\\nSoaring on the breath of wind\\nFreedom's graceful flight\"\n    },\n    {\n      \"seq\": 16,\n      \"content\": \"Ethereal mist\\nVeils the forest's ancient heart\\nEnchantment's embrace\"\n    },\n    {\n      \"seq\": 17,\n      \"content\": \"A lone candle's flame\\nFlickers in the night's embrace\\nGuiding lost souls home\"\n    },\n    {\n      \"seq\": 18,\n      \"content\": \"The earth's timeless song\\nEchoes through the silent night\\nMother nature's lull\"\n    },\n    {\n      \"seq\": 19,\n      \"content\": \"Whispers of the wind\\nTangle with the leaves of fall\\nNature's poetry\"\n    },\n    {\n      \"seq\": 20,\n      \"content\": \"Sunset's golden kiss\\nFades into the starlit night\\nDusk's tender farewell\"\n    },\n    {\n      \"seq\": 21,\n      \"content\": \"A dew-kissed blossom\\nUnfolds in the morning light\\nNature's gentle bloom\"\n    },\n    {\n      \"seq\": 22,\n      \"content\": \"Ancient oak's embrace\\nWisdom etched in every leaf\\nKeeper of the earth\"\n    },\n    {\n      \"seq\": 23,\n      \"content\": \"Water's steady flow\\nCarves paths through rugged terrain\\nEternal journey\"\n    },\n    {\n      \"seq\": 24,\n      \"content\": \"A poet's pen strokes\\nCrafting tales of love and loss\\nInk of heart and soul\"\n    },\n    {\n      \"seq\": 25,\n      \"content\": \"Morning sun's embrace\\nWhispers secrets to the earth\\nDaylight's tender kiss\"\n    },\n    {\n      \"seq\": 26,\n      \"content\": \"A traveler's dream\\nBoundless horizons ahead\\nDestiny's embrace\"\n    },\n    {\n      \"seq\": 27,\n      \"content\": \"Moonlit whispers weave\\nA tapestry of starlight\\nNight's timeless embrace\"\n    },\n    {\n      \"seq\": 28,\n      \"content\": \"A fragile snowflake\\nFalls into the waiting arms\\nWinter's gentle touch\"\n    },\n    {\n      \"seq\": 29,\n      \"content\": \"Wildflowers dancing\\nIn the gentle hands of spring\\nLife's sweet serenade\"\n    },\n    {\n      \"seq\": 30,\n      \"content\": \"Majestic eagle\\nSoaring on the breath of wind\\nFreedom's graceful flight\"\n    },\n    {\n      \"seq\": 31,\n      \"content\": \"Ethereal mist\\nVeils the forest's ancient heart\\nEnchantment's embrace\"\n    },\n    {\n      \"seq\": 32,\n      \"content\": \"A lone candle's flame\\nFlickers in the night's embrace\\nGuiding lost souls home\"\n    },\n    {\n      \"seq\": 33,\n      \"content\": \"The earth's timeless song\\nEchoes through the silent night\\nMother nature's lull\"\n    },\n    {\n      \"seq\": 34,\n      \"content\": \"Whispers of the wind\\nTangle with the leaves of fall\\nNature's poetry\"\n    },\n    {\n      \"seq\": 35,\n      \"content\": \"Sunset's golden kiss\\nFades into the starlit night\\nDusk's tender farewell\"\n    },\n    {\n      \"seq\": 36,\n      \"content\": \"A dew-kissed blossom\\nUnfolds in the morning light\\nNature's gentle bloom\"\n    },\n    {\n      \"seq\": 37,\n      \"content\": \"Ancient oak's embrace\\nWisdom etched in every leaf\\nKeeper of the earth\"\n    },\n    {\n      \"seq\": 38,\n      \"content\": \"Water's steady flow\\nCarves paths through rugged terrain\\nEternal journey\"\n    },\n    {\n      \"seq\": 39,\n      \"content\": \"A poet's pen strokes\\nCrafting tales of love and loss\\nInk of heart and soul\"\n    },\n    {\n      \"seq\": 40,\n      \"content\": \"Morning sun's embrace\\nWhispers secrets to the earth\\nDaylight's tender kiss\"\n    },\n    {\n      \"seq\": 41,\n      \"content\": \"A traveler's dream\\nBoundless horizons ahead\\nDestiny's embrace\"\n    },\n    {\n      \"seq\": 42,\n      \"content\": \"Moonlit whispers weave\\nA tapestry of starlight\\nNight's timeless embrace\"\n    },\n    {\n      \"seq\": 43,\n      \"content\": \"A fragile snowflake\\nFalls into the waiting arms\\nWinter's gentle touch\"\n    },\n    {\n      \"seq\": 44,\n      \"content\": \"Autumn's melancholy\\nWhispers secrets to the wind\\nNature's bittersweet song\"\n    },\n    {\n      \"seq\": 45,\n      \"content\": \"Butterflies take flight\\nPainting the sky in colors\\nNature's living art\"\n    },\n    {\n      \"seq\": 46,\n      \"content\": \"Whispers of the sea\\nMingle with the salty air\\nEternal ebb and flow\"\n    },\n    {\n      \"seq\": 47,\n      \"content\": \"Night's gentle embrace\\nWraps the world in peaceful calm\\nDreams take flight on stars\"\n    },\n    {\n      \"seq\": 48,\n      \"content\": \"Heaven's tears cascade\\nCleansing the world with pure love\\nNature's sacred gift\"\n    },\n    {\n      \"seq\": 49,\n      \"content\": \"In the heart of spring\\nFlowers bloom in radiant hues\\nNature's joyful dance\"\n    },\n    {\n      \"seq\": 50,\n      \"content\": \"Whispers of the wind\\nCaress the petals of bloom\\nSerenading life\"\n    }\n  ]"
        // fastjson maps each JSON object onto a DebugDescVo by field name; seq is not read
        // anywhere after this.
        val list = JSON.parseArray(value, DebugDescVo::class.java)
        // nextInt(size) returns 0 up to size - 1, so with 50 entries the index is 0..49 and always
        // valid; an empty array would make nextInt throw, because its bound must be positive.
        val nextInt = Random.nextInt(list.size)
        // The verse changes each time initView runs, e.g. index 2 shows the entry with seq 3.
        mDatabind.descTv.setText(list.get(nextInt).content)


        // Uploads the local log file to OSS; the button stays disabled until the upload finishes
        mDatabind.upView.setOnClickListener {
            // The upload is asynchronous, so the loading UI stays up until one of the callbacks
            // below dismisses it.
            showLoading()
            // it is the clicked upView; disabling it stops repeated taps from starting parallel
            // uploads of the same file.
            it.setEnabled(false)
            // The local path is the FileUtils log directory plus /log.txt. The remote name joins
            // the tmp3_ prefix, the account id and the current epoch millis, e.g. account 42 at
            // 123456 ms gives tmp3_42_123456_log.txt, so repeated uploads from one account get
            // distinct names.
            AliOssUtils.uploadFile(
                false, true, FileUtils.getLogPath() + "/log.txt", "tmp3_${SettingConfig.instance().accountId}_${System.currentTimeMillis()}_log.txt", object :
                    AliOssListener {
                    // The error text is ignored; failure only resets the UI so the user can tap
                    // again.
                    override fun onFailed(error: String?) {
                        dissLoading()
                        it.setEnabled(true)
                    }

                    // The returned url is not used; success resets the UI exactly as failure does.
                    override fun onSuccess(url: String?) {
                        dissLoading()
                        it.setEnabled(true)
                    }

                }, "micah-service"
            )

        }


        // mathView is hidden whenever this screen opens.
        mDatabind.mathView.visibility = View.GONE
    }

    /**
     * Left empty; upView uses its own lambda listener instead of this shared handler.
     */
    override fun onClick(v: View?) {

    }

    /**
     * Nothing is loaded later; the verse and the upload listener are both set up in initView.
     */
    override fun initData() {

    }

}
