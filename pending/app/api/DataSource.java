package app.api;

import y5.e_2;

/**
 * Every call takes the caller's continuation argument and returns a plain Object.
 */
public interface DataSource {
    Object requestData(String category, e_2 continuation);

    Object loadList(e_2 continuation);

    Object loadForm(e_2 continuation);
}
