/*
 * Builds a calculator panel in code: a right-aligned display over a four-column keypad whose keys
 * call press. press keeps a running total, one pending operator and the digits being typed, and
 * applies the pending operator when the next operator or = arrives. The X key only gets the
 * closeButton id; no listener is set for it here.
 */
package app.core.monkeysphone;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The floating calculator: a display and a keypad. Operators apply in the order they are typed,
 * as on a pocket calculator; C clears, X (closeButton) is wired by the service.
 */
public class CalculatorView extends LinearLayout {
    /**
     * 19 keys in four columns leave a last row of 0, 00 and X.
     */
    private static final String[] KEYS = {"C", "÷", "×", "−", "7", "8", "9", "+", "4", "5", "6", "=", "1", "2", "3", ".", "0", "00", "X"};

    final TextView display;
    private BigDecimal total;
    private String pendingOperator;
    private String entry = "";

    public CalculatorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        display = new TextView(context);
        display.setGravity(Gravity.END);
        display.setTextSize(24);
        display.setTextColor(Color.BLACK);
        display.setText("0");
        addView(display, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        GridLayout keypad = new GridLayout(context);
        keypad.setColumnCount(4);
        for (String key : KEYS) {
            Button button = new Button(context);
            button.setText(key);
            if (key.equals("X")) {
                button.setId(R.id.closeButton);
            } else {
                button.setOnClickListener(v -> press(key));
            }
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            // Width 0 plus weight 1 gives every key an equal share of the row.
            params.width = 0;
            keypad.addView(button, params);
        }
        addView(keypad, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    void press(String key) {
        switch (key) {
            case "C":
                total = null;
                pendingOperator = null;
                entry = "";
                display.setText("0");
                return;
            case "+":
            case "−":
            case "×":
            case "÷":
            case "=":
                if (!entry.isEmpty()) {
                    BigDecimal value = new BigDecimal(entry);
                    // 2 + 3 × 4 = gives 20: × applies 2+3, then = applies 5×4.
                    total = pendingOperator == null ? value : apply(total == null ? BigDecimal.ZERO : total, pendingOperator, value);
                    entry = "";
                }
                // On an empty entry an operator only swaps the pending one. After =, a new
                // operator continues from the shown total.
                pendingOperator = key.equals("=") ? null : key;
                // toPlainString shows 100, not the 1E+2 that stripping zeros produces.
                display.setText(total == null ? "0" : total.stripTrailingZeros().toPlainString());
                return;
            case ".":
                if (entry.contains(".")) return;
                entry = entry.isEmpty() ? "0." : entry + ".";
                break;
            default:
                // A digit typed right after = discards the old total, so a new calculation starts.
                if (pendingOperator == null && entry.isEmpty()) total = null;
                // 007 becomes 7 and 00 becomes 0, while 0.5 keeps its zero because a dot follows
                // it.
                entry = (entry + key).replaceFirst("^0+(?=\\d)", "");
        }
        display.setText(entry);
    }

    private static BigDecimal apply(BigDecimal left, String operator, BigDecimal right) {
        switch (operator) {
            case "+":
                return left.add(right);
            case "−":
                return left.subtract(right);
            case "×":
                return left.multiply(right);
            default:
                // Only ÷ reaches here. Dividing by zero yields 0 rather than throwing, and 1 ÷ 3
                // gives 0.3333333333.
                return right.signum() == 0 ? BigDecimal.ZERO : left.divide(right, 10, RoundingMode.HALF_UP);
        }
    }
}
