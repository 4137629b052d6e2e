package com.pellebex.qmliketask.model.net;

/**
 * Request paths of the task centre and the quiz. The quiz calls that send their own "job" field
 * share one path.
 */
public class ApiConstant {

    public static final String QUESTION = "m/api.php?action=question";
    public static final String REWORD_BOOK = "m/api.php?action=question&job=reword";
    public static final String HOME_RECOMMEND = "m/api.php?action=question&job=recommend";
    public static final String FILTER = "m/api.php?action=filter";
    public static final String GET_FILTER = "m/api.php?action=filter&job=filter_get";
    public static final String POST_THREAD = "post.php?from=app&oauth=post_thread";

    public static final String TASK_LIST = "m/api.php?action=task&job=list";
    public static final String START_TASK = "m/api.php?action=task&job=start";
    public static final String FINISH_TASK = "m/api.php?action=task&job=apply";
    public static final String SHOW_TASK = "m/api.php?action=task&job=show";
}
