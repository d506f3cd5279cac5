package apps.arcapps.cleaner.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Builds a spannable with some spans applied
 *
 * SpannableStringBuilder is a mix of two ideas - Spannable representation of text and
 * a builder. This class is a strippeddown, much more limited builder of a Spannable independent
 * from such.
 *
 * Spans are stored in a stack, allowing a very limited form of nesting - if Span B fully
 * overlaps Span A, Span A can't be removed until Span B has been removed. This is good enough
 * as long as nesting of spans is properly synchronized with text blocks they span over.
 */
public final class SpannableBuilder {

  private static final class SpanMark {
    final int start;
    final Object span;

    public SpanMark(int start, Object span) {
      this.start = start;
      this.span = span;
    }
  }

  private final SpannableStringBuilder builder = new SpannableStringBuilder();
  private final Deque<SpanMark> spans = new ArrayDeque<>();

  public final SpannableBuilder append(String text) {
    builder.append(text);
    return this;
  }

  public final SpannableBuilder append(CharSequence sequence) {
    builder.append(sequence);
    return this;
  }

  public final SpannableBuilder pushSpan(Object span) {
    // The span starts at the current end, covering text appended after this.
    spans.addLast(new SpanMark(builder.length(), span));
    return this;
  }

  public final SpannableBuilder popSpan() {
    // Closes the most recently pushed span; with none open, ArrayDeque throws
    // NoSuchElementException.
    SpanMark mark = spans.removeLast();
    // Text later inserted at the start joins the span; text at the end does not.
    builder.setSpan(mark.span, mark.start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    return this;
  }

  public final CharSequence build() {
    while (!spans.isEmpty()) {
      popSpan();
    }
    // The live builder is returned, so later appends change it too.
    return builder;
  }
}
