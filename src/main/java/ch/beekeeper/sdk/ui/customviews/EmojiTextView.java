package ch.beekeeper.sdk.ui.customviews;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import ch.beekeeper.sdk.ui.utils.extensions.CharSequenceExtensionsKt;

/**
 * A text view that shows the emoji of its text as the app draws them. A text of nothing but
 * emoji, at most {@link #getMaxBigEmoji()} of them (0, the default, turns this off), is shown at
 * twice the size and reported by {@link #isBigEmojisOnly()}.
 */
public class EmojiTextView extends AppCompatTextView {

    private static final float BIG_EMOJI_SCALE = 2f;
    private static final int ZERO_WIDTH_JOINER = 0x200D;

    private int maxBigEmoji = 0;
    private boolean bigEmojisOnly = false;

    public EmojiTextView(Context context) {
        this(context, null);
    }

    public EmojiTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMaxBigEmoji() {
        return maxBigEmoji;
    }

    /**
     * Applies from the next text that is set.
     */
    public void setMaxBigEmoji(int maxBigEmoji) {
        this.maxBigEmoji = maxBigEmoji;
    }

    public boolean isBigEmojisOnly() {
        return bigEmojisOnly;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        CharSequence wrapped = text == null ? null : CharSequenceExtensionsKt.wrapEmojis(text, getContext());
        int count = wrapped == null ? 0 : countEmojisOnly(wrapped);
        bigEmojisOnly = count > 0 && count <= maxBigEmoji;
        super.setText(bigEmojisOnly ? enlarge(wrapped) : wrapped, type);
    }

    private static CharSequence enlarge(CharSequence text) {
        Spannable spannable = new SpannableString(text);
        EmojiSpan[] spans = spannable.getSpans(0, spannable.length(), EmojiSpan.class);
        if (spans.length == 0) {
            spannable.setSpan(new RelativeSizeSpan(BIG_EMOJI_SCALE), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (EmojiSpan span : spans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            spannable.setSpan(new BigEmojiSpan(span), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * The number of emoji in a text that holds nothing else (white space aside), or 0. Joined
     * sequences, variation selectors and skin tones count with the emoji they follow.
     */
    private static int countEmojisOnly(CharSequence text) {
        Spanned spanned = text instanceof Spanned ? (Spanned) text : null;
        int count = 0;
        boolean joined = false;
        int i = 0;
        while (i < text.length()) {
            EmojiSpan[] spans = spanned == null ? new EmojiSpan[0] : spanned.getSpans(i, i + 1, EmojiSpan.class);
            if (spans.length > 0) {
                count++;
                i = Math.max(i + 1, spanned.getSpanEnd(spans[0]));
                continue;
            }
            int codePoint = Character.codePointAt(text, i);
            i += Character.charCount(codePoint);
            if (Character.isWhitespace(codePoint)) {
                joined = false;
            } else if (codePoint == ZERO_WIDTH_JOINER) {
                joined = true;
            } else if (isEmojiModifier(codePoint)) {
                if (count == 0) return 0;
            } else if (isEmoji(codePoint)) {
                if (!joined) count++;
                joined = false;
            } else {
                return 0;
            }
        }
        return count;
    }

    private static boolean isEmojiModifier(int codePoint) {
        return (codePoint >= 0xFE00 && codePoint <= 0xFE0F) || (codePoint >= 0x1F3FB && codePoint <= 0x1F3FF) || codePoint == 0x20E3;
    }

    private static boolean isEmoji(int codePoint) {
        return Character.getType(codePoint) == Character.OTHER_SYMBOL
                || (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF);
    }
}
