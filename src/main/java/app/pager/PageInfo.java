/*
 * Both fields are public, mutable and unchecked, starting at 0 and 0.0f.
 */
package app.pager;

/**
 PageInfo：保存一个位置和一个偏移量的数据容器。
 * */
public final class PageInfo {
     public int position;
     public float offset;
}
