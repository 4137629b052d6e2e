/*
 * Abstract Msg for list results; subclasses provide the list, its setter and the emptiness check.
 */
package android.volley.msg;

import java.util.List;

/**
 * 返回内容为列表的 Msg：子类在 parase() 中把返回数据整理成 getList()
 */
public abstract class ListMsg<T> extends Msg {

    public abstract List<T> getList();

    public abstract void setList(List<T> list);

    public abstract boolean isEmpty();
}
