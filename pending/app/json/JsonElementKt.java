package app.json;

import app.util2.Intrinsics;
import app.json.JsonElement;
import org.jetbrains.annotations.NotNull;

/**
 * JSON 변환 관련 확장 함수들
 */
public abstract class JsonElementKt {
    
    /**
     * JsonConvertible 인스턴스를 JsonElement로 변환하는 확장 함수
     */
    @NotNull
    public static final JsonElement toJsonElement(@NotNull JsonConvertible $this$toJsonElement) {
        Intrinsics.checkNotNullParameter($this$toJsonElement, "<this>");
        // Conversion is left entirely to the instance's asJsonElement; this function adds only the
        // null check on the receiver.
        return $this$toJsonElement.asJsonElement();
    }
}
