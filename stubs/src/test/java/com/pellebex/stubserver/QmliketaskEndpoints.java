package com.pellebex.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in API server (test scope): the endpoints of the app's qmliketask module: the task centre
 * and the quiz.
 * <p>
 * Tasks come from the data file ("tasks": id, title, description, icon, job, fid, credit); a user's
 * progress is a "usertasks" row (uid, taskid, state, jobid). States: apply (no row) → start (started,
 * answers a jobid) → gain (a post carrying that jobid was published, see SectionEndpoints) → finish
 * (reward collected: credit added to totalcredit and jifen, with a credit record). Quiz content:
 * "question_classify" (cid, cname), "questions" (id, cid, q, a, b, c, d, answer, answernum),
 * "reword_books" (cid, tid, subject, content, attachurl), object "home_recommend"; a quiz taken is a
 * "quizzes" row (uid, cid, ids, answered); each right answer earns a credit, with a credit record.
 */
public final class QmliketaskEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
        // TaskBean list of the session user: type applied (not finished or quit), finished or quit
        api.on("m/api.php?action=task&job=list", req -> {
            Map<String, Object> u = req.requireUser();
            String type = req.param("type", "applied");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> task : req.state().table("tasks")) {
                String state = state(req.state(), u, task);
                boolean finished = state.equals("finish");
                boolean quit = state.equals("quit");
                if (type.equals("finished") ? finished : type.equals("quit") ? quit : !finished && !quit) {
                    out.add(taskBean(task, state));
                }
            }
            return out;
        });
        // fields: id → the jobid a post for the task carries
        api.on("m/api.php?action=task&job=start", req -> {
            Map<String, Object> u = req.requireUser();
            Map<String, Object> task = task(req);
            String state = state(req.state(), u, task);
            if (!state.equals("apply") && !state.equals("start")) {
                throw Reply.fail(Reply.CONFLICT, state.equals("finish") ? "任务已完成" : "任务已开始");
            }
            Map<String, Object> row = userTask(req.state(), u, task);
            if (row == null) {
                row = req.state().insert("usertasks", Store.row("uid", u.get("id"), "taskid", task.get("id")));
            }
            String jobid = UUID.randomUUID().toString().replace("-", "");
            row.put("state", "start");
            row.put("jobid", jobid);
            return jobid;
        });
        // fields: id; collects the reward of a task whose post was published (also the app's
        // Common.APPLY_JOB, which sends job=gain in the body and, as id, the jobid its post carried)
        api.on("m/api.php?action=task&job=apply", req -> {
            Map<String, Object> u = req.requireUser();
            Map<String, Object> job = req.state().find("usertasks", "jobid", req.require("id"));
            Map<String, Object> task = job != null && Store.same(job.get("uid"), u.get("id"))
                    ? req.state().get("tasks", job.get("taskid")) : task(req);
            String state = state(req.state(), u, task);
            if (state.equals("finish")) {
                throw Reply.fail(Reply.CONFLICT, "任务已完成");
            }
            if (!state.equals("gain")) {
                throw Reply.fail(Reply.BAD_REQUEST, state.equals("start") ? "任务还没有完成" : "请先申请任务");
            }
            userTask(req.state(), u, task).put("state", "finish");
            ShoppingEndpoints.earn(req.state(), u, Store.toLong(task.get("credit")), "完成任务：" + task.get("title"));
            return Reply.ok(null, "恭喜您完成任务");
        });
        // HomeTaskListDto: the first task the user has not finished
        api.on("m/api.php?action=task&job=show", req -> {
            Map<String, Object> u = req.requireUser();
            for (Map<String, Object> task : req.state().table("tasks")) {
                if (!state(req.state(), u, task).equals("finish")) {
                    Map<String, Object> bean = taskBean(task, "");
                    bean.remove("apply");
                    bean.remove("job");
                    return bean;
                }
            }
            return null;
        });

        api.on("m/api.php?action=question&job=cid", req -> req.state().table("question_classify"));
        // fields: cid → a new quiz {qid, question: [QuestionBeanX without answer]}
        api.on("m/api.php?action=question&job=list", req -> {
            Map<String, Object> u = req.requireUser();
            List<Map<String, Object>> qs = req.state().where("questions", "cid", req.require("cid"));
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> q : qs) {
                ids.add(q.get("id"));
            }
            Map<String, Object> quiz = req.state().insert("quizzes",
                    Store.row("uid", u.get("id"), "cid", req.param("cid"), "ids", ids, "answered", "0"));
            return quizBean(quiz, qs, false);
        });
        // fields: qid, answer[<question id>] = chosen labels ("A" or "A,C")
        api.on("m/api.php?action=question&job=answer", req -> {
            Map<String, Object> u = req.requireUser();
            Map<String, Object> quiz = quiz(req, u);
            if ("1".equals(quiz.get("answered"))) {
                throw Reply.fail(Reply.CONFLICT, "这组题已经答过了");
            }
            List<Map<String, Object>> qs = questions(req.state(), quiz);
            int right = 0;
            for (Map<String, Object> q : qs) {
                right += sameLabels(req.param("answer[" + q.get("id") + "]", ""), String.valueOf(q.get("answer"))) ? 1 : 0;
            }
            quiz.put("answered", "1");
            if (right > 0) {
                ShoppingEndpoints.earn(req.state(), u, right, "答题：答对" + right + "题");
            }
            return Store.row("content", "共" + qs.size() + "题，答对" + right + "题，获得" + right + "积分");
        });
        // fields: qid → the quiz with each question's right answer
        api.on("m/api.php?action=question&job=qview", req -> {
            Map<String, Object> quiz = quiz(req, req.requireUser());
            return quizBean(quiz, questions(req.state(), quiz), true);
        });
        // fields: cid → RewordBookDto list
        api.on("m/api.php?action=question&job=reword", req -> req.state().where("reword_books", "cid", req.require("cid")));
        api.on("m/api.php?action=question&job=recommend", req -> req.state().object("home_recommend"));

        // FilterDto of the session user (both kinds shown until set)
        api.on("m/api.php?action=filter&job=filter_get", req -> {
            Map<String, Object> f = req.state().find("filters", "uid", req.requireUser().get("id"));
            return f == null ? Store.row("yq", "1", "dm", "1") : Store.row("yq", f.get("yq"), "dm", f.get("dm"));
        });
        // fields: yq, dm (1 or 0)
        api.on("m/api.php?action=filter&job=filter_set", req -> {
            Object uid = req.requireUser().get("id");
            Map<String, Object> f = req.state().find("filters", "uid", uid);
            if (f == null) {
                f = req.state().insert("filters", Store.row("uid", uid));
            }
            f.put("yq", "1".equals(req.param("yq")) ? "1" : "0");
            f.put("dm", "1".equals(req.param("dm")) ? "1" : "0");
            return null;
        });
    }

    /** The user's state in a task: the usertasks row's, else "apply". */
    static String state(Store s, Map<String, Object> user, Map<String, Object> task) {
        Map<String, Object> row = userTask(s, user, task);
        return row == null ? "apply" : String.valueOf(row.get("state"));
    }

    private static Map<String, Object> userTask(Store s, Map<String, Object> user, Map<String, Object> task) {
        for (Map<String, Object> row : s.where("usertasks", "uid", user.get("id"))) {
            if (Store.same(row.get("taskid"), task.get("id"))) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, Object> task(Request req) {
        Map<String, Object> task = req.state().get("tasks", req.require("id"));
        if (task == null) {
            throw Reply.fail(Reply.NOT_FOUND, "任务不存在");
        }
        return task;
    }

    private static Map<String, Object> taskBean(Map<String, Object> task, String state) {
        return Store.row("id", String.valueOf(task.get("id")), "title", task.get("title"),
                "description", task.get("description"), "icon", task.get("icon"), "apply", state,
                "job", task.get("job"), "factor", Store.row("fid", String.valueOf(task.get("fid"))));
    }

    private static Map<String, Object> quiz(Request req, Map<String, Object> user) {
        Map<String, Object> quiz = req.state().get("quizzes", req.require("qid"));
        if (quiz == null || !Store.same(quiz.get("uid"), user.get("id"))) {
            throw Reply.fail(Reply.NOT_FOUND, "题目不存在");
        }
        return quiz;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> questions(Store s, Map<String, Object> quiz) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : (List<Object>) quiz.get("ids")) {
            out.add(s.get("questions", id));
        }
        return out;
    }

    private static Map<String, Object> quizBean(Map<String, Object> quiz, List<Map<String, Object>> qs, boolean withAnswer) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> q : qs) {
            Map<String, Object> bean = Store.row("id", q.get("id"), "q", q.get("q"), "answernum", q.get("answernum"),
                    "answers", Store.row("a", q.get("a"), "b", q.get("b"), "c", q.get("c"), "d", q.get("d")));
            if (withAnswer) {
                bean.put("answer", q.get("answer"));
            }
            list.add(bean);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("qid", String.valueOf(quiz.get("id")));
        out.put("question", list);
        return out;
    }

    /** "C,A" and "A,C" are the same choice. */
    private static boolean sameLabels(String given, String right) {
        List<String> a = new ArrayList<>(List.of(given.replace(" ", "").split(",")));
        List<String> b = new ArrayList<>(List.of(right.replace(" ", "").split(",")));
        a.sort(null);
        b.sort(null);
        return a.equals(b);
    }
}
