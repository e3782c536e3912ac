package emo.ebeans.data;

/** What serves menu data: its entries by key (kind << 16 | id), named information, the actions of the codes. */
public interface DataProvider {

	Object getMenuData(int key, int flags);

	Object getInfo(int type, Object key, int flags);

	Object getAction(int code);
}
