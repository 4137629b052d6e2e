/*
 * Checks two parts of the quiz feature under Robolectric: the QuestionDialog driven directly, and
 * the quiz API called through NetManager against the in-process stub server. Before each test the
 * shared server is reset and TestAccounts restarted, so credits and credit logs start from
 * nothing; after each test the account is signed out and ARouter torn down. The second test goes
 * list → answer → answer again → qview. It then hands the review questions to QuestionsActivity
 * through the intent that the host records. Its assertions read both the API results and the
 * server's Store.
 */
package com.pellebex.qmliketask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.modulenetwork.http.NetManager;
import com.pellebex.common.TestAccounts;
import com.pellebex.qmliketask.model.dto.AnsweredDto;
import com.pellebex.qmliketask.model.dto.QuestionBean;
import com.pellebex.qmliketask.model.dto.QuestionDto;
import com.pellebex.qmliketask.model.net.ApiService;
import com.pellebex.qmliketask.ui.activity.QuestionsActivity;
import com.pellebex.qmliketask.ui.dialog.QuestionDialog;
import com.pellebex.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A question dialog takes one answer of a single-choice question; a quiz taken on the server
 * is scored once and its review lists each question, its options and its right answer.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @BeforeClass
    public static void server() {
        // Only the side effect of getting the shared server before any test runs is used; the
        // return value is dropped.
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        // Without this reset the jifen and creditlogs checks in quizIsScoredOnceAndReviewed would
        // see records left by an earlier test.
        ApiServer.shared().reset();
        TestAccounts.restart();
    }

    @After
    public void tearDown() {
        TestAccounts.signOut();
        // ARouter allows destroy only in debug mode, so openDebug must come first; the next test
        // then starts without this test's router.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void questionDialogTakesOneAnswer() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Kept as a mutable list of the very AnswerBean objects given to the dialog, so the test
        // can read isSelect on them after rows are tapped.
        List<QuestionDto.AnswerBean> answers = new ArrayList<>(Arrays.asList(new QuestionDto.AnswerBean(false, "汉武帝", "A"),
                new QuestionDto.AnswerBean(false, "唐太宗", "B")));
        QuestionDto question = new QuestionDto(1, "“金屋藏娇”说的是哪位皇帝？", answers, true);
        question.setQuestionNumber(1);
        List<QuestionDto> answered = new ArrayList<>();
        QuestionDialog dialog = new QuestionDialog();
        dialog.setOnAnswerListener((d, q) -> answered.add(q));
        dialog.showData(question);
        dialog.show(host.getSupportFragmentManager());
        // Draining the main looper lets the fragment create and show its Dialog; before that,
        // getDialog() has no views to find.
        shadowOf(Looper.getMainLooper()).idle();

        TextView next = dialog.getDialog().findViewById(com.pellebex.qmliketask.R.id.btnNext);
        assertEquals("下一题", next.getText().toString());
        next.performClick();
        // A click with no option selected shows this toast, and the listener is not called.
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        assertTrue(answered.isEmpty());

        RecyclerView list = dialog.getDialog().findViewById(com.pellebex.qmliketask.R.id.recyclerView);
        tap(list, 0);
        // Tapping B after A leaves only B selected, so one answer is taken at a time.
        tap(list, 1);
        assertFalse(answers.get(0).isSelect());
        assertTrue(answers.get(1).isSelect());
        // SystemClock.sleep advances Robolectric's clock, putting 600 ms between this click and
        // the earlier one so the click debounce does not drop it.
        SystemClock.sleep(600);
        next.performClick();
        // The listener gets the same QuestionDto once, with B marked in its answers.
        assertEquals(Arrays.asList(question), answered);
    }

    /** Lays the list out (a tap refreshes every row) and taps a row. */
    static void tap(RecyclerView list, int position) {
        // Measuring and laying out again before each tap gives a view holder for every position in
        // 4000 px of height; findViewHolderForAdapterPosition returns null for rows that are not
        // laid out.
        list.measure(0, 0);
        list.layout(0, 0, 600, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void quizIsScoredOnceAndReviewed() {
        // The returned map carries the account's "id", which is used below to look up the user and
        // credit logs in the server's Store.
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        ApiService api = NetManager.get("v1").createApi(ApiService.class);
        Map<String, Object> list = new HashMap<>();
        list.put("job", "list");
        list.put("cid", "1");
        // job=list with cid=1 fetches a quiz of two questions; blockingFirst waits for the
        // response on the test thread.
        QuestionBean quiz = api.getQuestions(list).blockingFirst().getData();
        assertEquals(2, quiz.getQuestion().size());

        Map<String, Object> answer = new HashMap<>();
        answer.put("job", "answer");
        answer.put("qid", quiz.getQid());
        // Answers are keyed "answer[n]" by question number; question 2 gets the multi-letter value
        // "B,A".
        answer.put("answer[1]", "A");
        answer.put("answer[2]", "B,A");
        AnsweredDto result = api.answerQuestions(answer).blockingFirst().getData();
        // The server scores 2 questions with 1 right (question 1, whose right answer is A, as the
        // review shows) and grants 1 point, which matches jifen "1" below.
        assertEquals("共2题，答对1题，获得1积分", result.getContent());
        assertEquals("1", ApiServer.shared().state().user(me.get("id")).get("jifen"));
        // Resubmitting the same qid is refused with error code 40900, and only one credit log
        // exists afterwards, so a quiz pays out once.
        JsonResult<AnsweredDto> again = api.answerQuestions(answer).blockingFirst();
        assertEquals(40900, again.getErrorCode());
        assertEquals("答题：答对1题", ApiServer.shared().state().where("creditlogs", "uid", me.get("id")).get(0).get("descrip"));
        assertEquals(1, ApiServer.shared().state().where("creditlogs", "uid", me.get("id")).size());

        Map<String, Object> view = new HashMap<>();
        view.put("job", "qview");
        view.put("qid", quiz.getQid());
        // job=qview returns the same questions, now carrying their right answers for the review
        // screen.
        QuestionBean review = api.getQuestions(view).blockingFirst().getData();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The cast assumes the deserialized list is an ArrayList; it throws ClassCastException
        // with any other List type.
        QuestionsActivity.start(host, (ArrayList<QuestionBean.QuestionBeanX>) review.getQuestion());
        // The activity is built from the intent that start() recorded on the host, so the extras
        // reach it just as they would on a device.
        QuestionsActivity activity = Robolectric.buildActivity(QuestionsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rows = activity.findViewById(com.pellebex.qmreader.R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 600, 4000);
        List<String> texts = new ArrayList<>();
        // One question fills six rows: its numbered title, four options and the right-answer line.
        // So the first six rows are question 1, and two questions give the 12 rows checked below.
        for (int i = 0; i < 6; i++) {
            texts.add(((TextView) ((android.view.ViewGroup) rows.findViewHolderForAdapterPosition(i).itemView).getChildAt(0)).getText().toString());
        }
        assertEquals(Arrays.asList("1.“金屋藏娇”说的是哪位皇帝？", "A.汉武帝", "B.唐太宗", "C.宋仁宗", "D.康熙", "正确答案：A"), texts);
        assertEquals(12, rows.getAdapter().getItemCount());
    }
}
