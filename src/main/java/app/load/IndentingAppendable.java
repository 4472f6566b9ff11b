/*
 * Tracks in atLineStart whether the next character begins a line. Each append method writes the
 * two-space indent just before the first character of a line, so a trailing newline defers the
 * indent until more text arrives.
 */
package app.load;

import java.io.IOException;

/** Appendable that writes two spaces in front of every line it passes on to the delegate. */
public final class IndentingAppendable implements Appendable {
    public final Appendable delegate;
    public boolean atLineStart = true;

    public IndentingAppendable(Appendable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Appendable append(char c) throws IOException {
        if (this.atLineStart) {
            this.atLineStart = false;
            this.delegate.append("  ");
        }

        // The flag comes from the character just written, so after a newline the indent waits for
        // the next append.
        this.atLineStart = c == '\n';
        this.delegate.append(c);
        return this;
    }

    @Override
    public final Appendable append(CharSequence sequence) throws IOException {
        Object obj = sequence;
        if (sequence == null) {
            obj = "";
        }
        append((CharSequence) obj, 0, ((CharSequence) obj).length());
        return this;
    }

    @Override
    public final Appendable append(CharSequence sequence, int start, int end) throws IOException {
        Object obj = sequence;
        if (sequence == null) {
            obj = "";
        }
        if (this.atLineStart) {
            this.atLineStart = false;
            this.delegate.append("  ");
        }

        boolean defaultValue = false;
        boolean endsWithNewline = defaultValue;
        if (((CharSequence) obj).length() > 0) {
            endsWithNewline = defaultValue;
            // Whether the range ends with a newline decides atLineStart for the next call.
            if (((CharSequence) obj).charAt(end - 1) == '\n') {
                endsWithNewline = true;
            }
        }

        this.atLineStart = endsWithNewline;
        // A newline inside the chunk starts a line too, and the indent goes in after it.
        for (int i = start; i < end; i++) {
            char c = ((CharSequence) obj).charAt(i);
            this.delegate.append(c);
            // Example: appending "a\nb" at line start writes "  a\n  b", while "a\n" writes "
            // a\n" and leaves the indent for the next append.
            if (c == '\n' && i < end - 1) {
                this.delegate.append("  ");
            }
        }
        return this;
    }
}
