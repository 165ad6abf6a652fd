/*
 * Shows three password rules as list rows and colours each one as met or unmet while the user
 * types. The constructor evaluates the field's current text and then adds a TextWatcher. This
 * means ruleMet is filled before the first bind and recomputed after every edit, after which
 * refresh rebinds all rows. ruleMet is the only state shared between checking and binding.
 */
package com.bravenex.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenex.base.R;

/**
 * 密码格式检查列表：每一行一条规则，随输入框内容实时刷新是否满足.
 * isValid() is true only when the current text meets every rule.
 */
public class PicPassAdapter extends RecyclerView.Adapter<PicPassAdapter.ViewHolder> {

    /** 规则文字，顺序与 ruleMet 的下标一致 */
    private static final String[] RULES = {"长度为8-16位", "包含字母", "包含数字"};

    private static final int COLOR_MET = 0xFF4CAF50;
    private static final int COLOR_UNMET = 0xFFBDBDBD;
    private static final int TEXT_MET = 0xFF333333;
    private static final int TEXT_UNMET = 0xFF999999;

    private final Context context;
    private final EditText editText;
    private final RecyclerView recyclerView;
    /**
     * Indexed like RULES and getItemCount, so every bound position from 0 to 2 has a flag.
     */
    private final boolean[] ruleMet = new boolean[RULES.length];

    public PicPassAdapter(Context context, EditText editText, RecyclerView recyclerView) {
        this.context = context;
        this.editText = editText;
        this.recyclerView = recyclerView;
        // Runs before the watcher exists and needs no refresh, because no rows are bound yet.
        check(editText.getText());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                check(s);
                refresh();
            }
        });
    }

    /**
     * 当前输入是否满足全部规则.
     */
    public boolean isValid() {
        // Reads the field directly rather than relying on the flags from the last edit event.
        check(editText.getText());
        for (boolean met : ruleMet) {
            if (!met) {
                return false;
            }
        }
        return true;
    }

    private void check(CharSequence text) {
        // A null text counts as empty, which leaves all three rules unmet.
        String password = text == null ? "" : text.toString();
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            // Only ASCII letters and digits count. Other characters, such as Chinese or symbols,
            // add to the length but meet neither rule. Example: abc12345 meets all three rules,
            // abcdefgh fails the digit rule, and a 17-character mix fails the length rule.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                hasLetter = true;
            } else if (c >= '0' && c <= '9') {
                hasDigit = true;
            }
        }
        // Length is counted in UTF-16 units and is inclusive at both ends, so lengths of 8 and 16
        // pass.
        ruleMet[0] = password.length() >= 8 && password.length() <= 16;
        ruleMet[1] = hasLetter;
        ruleMet[2] = hasDigit;
    }

    private void refresh() {
        // The list cannot be changed while it is laying out; the update then waits a frame.
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(this::notifyDataSetChanged);
        } else {
            // Rebinds all three rows; each bind builds a new oval drawable in that row's colour.
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pic_pass, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boolean met = ruleMet[position];
        holder.ruleTv.setText(RULES[position]);
        holder.ruleTv.setTextColor(met ? TEXT_MET : TEXT_UNMET);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(met ? COLOR_MET : COLOR_UNMET);
        holder.stateView.setBackground(dot);
    }

    @Override
    public int getItemCount() {
        return RULES.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView ruleTv;
        final View stateView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ruleTv = itemView.findViewById(R.id.ruleTv);
            stateView = itemView.findViewById(R.id.stateView);
        }
    }
}
