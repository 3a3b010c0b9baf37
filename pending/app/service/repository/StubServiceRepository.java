/*
 * Fixed ServiceRepository that ignores the token and the device and hands back one constant
 * FormItem.
 */
package app.service.repository;

import app.form.FormItem;
import app.plan.AgeGroup;
import app.plan.DeviceType;

import kotlin.coroutines.Continuation;

public final class StubServiceRepository implements ServiceRepository {
    @Override
    public Object requestService(String token, String device, Continuation continuation) {
        // The item is returned directly, so callers get a finished result at once and the
        // continuation is never used.
        return new FormItem(
                "1", "", "", "", "", "1",
                "", "", DeviceType.PHONE4G,
                AgeGroup.NONE, true, "name",
                0, 0, 0, 0,
                0, 0, 0, 0,
                "", "", "", "", "", true);
    }
}
