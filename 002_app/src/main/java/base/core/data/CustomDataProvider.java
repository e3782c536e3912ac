package base.core.data;

import emo.ebeans.data.DataProvider;

/** Menu data a user customized, served beside the program's own. */
public interface CustomDataProvider extends DataProvider {
}
