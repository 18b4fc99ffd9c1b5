/*
 * Robolectric tests that drive LoginActivity and MainActivity against a StubServer loaded from
 * stubs/data.json, checking both the screens and the server's recorded data. start() can sign in,
 * then opens MainActivity, navigates with an id argument and waits for some text; the other
 * helpers find views by text, click them and answer dialogs. Server replies come on other threads,
 * so the tests poll with waitUntil while idling the main looper.
 */
package com.app.youzhuang

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.app.youzhuang.views.activity.LoginActivity
import com.app.youzhuang.views.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private lateinit var server: StubServer
    private lateinit var main: MainActivity

    @Before
    fun startServer() {
        // The view model factory keeps the first test's Application.
        AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Started before any activity, so the endpoint property it sets is in place when view
        // models create their ApiService.
        server = StubServer(File("stubs/data.json").readText()).start()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Runs the tasks queued on the main looper, such as posted LiveData values and navigation.
     */
    private fun idle() = shadowOf(getMainLooper()).idle()

    // Runs the main thread until check holds, as the server's answers arrive.
    private fun waitUntil(check: () -> Boolean) {
        // 800 rounds of 25 ms give up after about 20 seconds of waiting.
        repeat(800) {
            idle()
            if (check()) return
            Thread.sleep(25)
        }
        error("timed out")
    }

    private fun LoginActivity.logIn(username: String, password: String) {
        findViewById<EditText>(R.id.etUsername).setText(username)
        findViewById<EditText>(R.id.etPassword).setText(password)
        findViewById<View>(R.id.btnLogin).performClick()
    }

    private fun start(member: String? = null, destination: Int = 0, id: Int = 0, shown: String = "") {
        // The password is the name followed by 123, so "lin" signs in with "lin123"; waiting for
        // the activity to finish means the user has been saved.
        member?.let { Robolectric.setupActivity(LoginActivity::class.java).run { logIn(it, "${it}123"); waitUntil { isFinishing } } }
        main = Robolectric.setupActivity(MainActivity::class.java)
        if (destination != 0) nav().navigate(destination, Bundle().apply { putInt("id", id) })
        // When shown is empty, the first check passes at once.
        waitUntil { find(shown).isNotEmpty() || shown.isEmpty() }
    }

    private fun nav() = Navigation.findNavController(main, R.id.navHost)

    private fun at() = nav().currentDestination!!.id

    /**
     * Matches views whose text contains the string, searching only the visible views of the main
     * window, so dialog text is never found here.
     */
    private fun find(text: String) = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    private fun texts(vararg ids: Int) = ids.map { main.findViewById<TextView>(it).text.toString() }

    private fun click(id: Int) = main.findViewById<View>(id).performClick()

    /**
     * single() fails unless exactly one view matches.
     */
    private fun tap(text: String) = find(text).single().performClick()

    private fun press(button: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        idle()
    }

    /**
     * Confirms the dialog that the preceding tap or click opened, fills in the reason and waits
     * until the article is on screen again.
     */
    private fun report(reason: String) {
        press(BUTTON_POSITIVE)
        main.findViewById<EditText>(R.id.etReason).setText(reason)
        click(R.id.btnSubmit)
        waitUntil { at() == R.id.articleDetailFragment }
    }

    @Test
    fun startsOnTheSkinReport() {
        start()
        assertEquals(R.id.skinReportFragment, at())
        assertEquals("肤质报告", main.actionBar!!.title)
    }

    @Test
    fun scoresFillTheirSectionsAndMoreOpensTheRanks() {
        start("lin", shown = "50 分")
        // A score of 30 lies in section one's 27–44 range, hence 油性 O and the Oily category in the
        // result line.
        assertEquals(
            listOf("30 分", "油性 O", "油性 O", "油脂分泌旺盛。", "选用控油产品。", "您的得分 30 分，属于 油性 (Oily)", "耐受性 R", "色素性 P", "皱纹型 W"),
            texts(R.id.tvScore1, R.id.tvSkinType1, R.id.tvSkinTypeRe1, R.id.tvSkinTypeContent1, R.id.tvRecommend1, R.id.tvResult1,
                R.id.tvSkinType2, R.id.tvSkinType3, R.id.tvSkinType4))
        // 85 equals the max_score of section four in SkinTestObject.
        assertEquals(85, main.findViewById<ProgressBar>(R.id.progress4).max)
        assertEquals(listOf(3, 3, 3, 3), listOf(R.id.rvProduct1, R.id.rvProduct2, R.id.rvProduct3, R.id.rvProduct4)
            .map { main.findViewById<RecyclerView>(it).childCount })
        for (more in listOf(R.id.tvMore, R.id.tvMore2, R.id.tvMore3, R.id.tvMore4)) {
            click(more)
            idle()
            // The third mock rank's row sits directly in rvList, which shows that the rank list
            // opened.
            assertEquals(R.id.rvList, (find("3. 清爽乳液").last().parent as View).id)
            main.onBackPressedDispatcher.onBackPressed()
            idle()
            assertEquals(R.id.skinReportFragment, at())
        }
    }

    @Test
    fun aScoreNoRangeHoldsChangesOnlyItsLabel() {
        start("mei", shown = "50 分")
        assertEquals(listOf(""), texts(R.id.tvSkinType1))
    }

    @Test
    fun signedOutTheArticleOpensTheLoginThenTheAuthorRemovesAReplyAndAComment() {
        start(null, R.id.articleDetailFragment, 1, "Mei: 谢谢")
        click(R.id.tvReport)
        tap("Lin: 很实用")
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
        // Both the report click and the comment tap start LoginActivity instead of opening a
        // dialog.
        repeat(2) { assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className) }
        val login = Robolectric.setupActivity(LoginActivity::class.java)
        login.logIn("lin", "wrong")
        // A wrong password shows the server's 401 text as a toast, and the activity stays open.
        waitUntil { ShadowToast.getTextOfLatestToast() == "用户名或密码错误" }
        assertEquals(false, login.isFinishing)
        login.logIn("lin", "lin123")
        waitUntil { login.isFinishing }
        for (comment in listOf("Lin: 记得防晒", "Lin: 很实用")) {
            tap(comment)
            assertEquals("确定删除这条评论吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
            press(BUTTON_POSITIVE)
            waitUntil { find(comment).isEmpty() }
        }
        tap("Mei: 谢谢")
        // Only Mei's comment 12 remains in the server's comments for article 1.
        assertEquals("""[{"comment_idx":12,"mem_Nick":"Mei","content":"谢谢"}]""", server.data["comments"].asJsonObject["1"].toString())
    }

    @Test
    fun othersReportACommentAndTheArticle() {
        start("mei", R.id.articleDetailFragment, 1, "Lin: 很实用")
        tap("Lin: 很实用")
        report("spam")
        click(R.id.tvReport)
        report("off topic")
        // Form values arrive as strings, so the ids are recorded as "11" and "1".
        assertEquals("""[{"type":"articleComment","id":"11","reason":"spam"},{"type":"article","id":"1","reason":"off topic"}]""",
            server.reports.toString())
    }

    @Test
    fun theAuthorDeletesAReviewOnlyOnConfirming() {
        start("lin", R.id.commentListFragment, 7, "Lin: 回购")
        val deletes = find("删除")
        // Two of the reviews are Lin's, so two delete links are visible.
        assertEquals(2, deletes.size)
        deletes[1].performClick()
        press(BUTTON_NEGATIVE)
        // Cancelling leaves all three reviews on the server.
        assertEquals(3, server.data["reviews"].asJsonObject["7"].asJsonArray.size())
        deletes[1].performClick()
        press(BUTTON_POSITIVE)
        waitUntil { find("Lin: 回购").isEmpty() }
        assertEquals(2, server.data["reviews"].asJsonObject["7"].asJsonArray.size())
        // The two other reviews stay on screen.
        assertEquals(2, find("Lin: 水润").size + find("Mei: 味重").size)
    }
}
