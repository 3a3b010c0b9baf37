package app.repository2;

import java.util.Map;

import y5.e_2;

/**
 * Remote lookups; each call takes a continuation object and returns Object.
 */
public interface Repository
{
        Object fetchByParams(Map<String, String> map, e_2 continuation);

        Object fetchByKey(String str, e_2 continuation);

}
