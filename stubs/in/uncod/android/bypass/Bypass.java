/*
 * Stand-in for the Bypass Markdown renderer, which is served only as an apklib with native code
 * that can't load on the JVM. It hands the parsing on to commonmark and turns the nodes into
 * styled text: emphasis and strong emphasis as StyleSpans, links as URLSpans, and paragraphs kept
 * apart by a blank line.
 */
package in.uncod.android.bypass;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import org.commonmark.node.AbstractVisitor;
import org.commonmark.node.Code;
import org.commonmark.node.Emphasis;
import org.commonmark.node.HardLineBreak;
import org.commonmark.node.Link;
import org.commonmark.node.Node;
import org.commonmark.node.Paragraph;
import org.commonmark.node.SoftLineBreak;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.node.Text;
import org.commonmark.parser.Parser;

public class Bypass {

    private final Parser parser = Parser.builder().build();

    public Bypass(Context context) {
    }

    public CharSequence markdownToSpannable(String markdown) {
        final SpannableStringBuilder out = new SpannableStringBuilder();
        parser.parse(markdown).accept(new AbstractVisitor() {
            @Override
            public void visit(Text text) {
                out.append(text.getLiteral());
            }

            @Override
            public void visit(Code code) {
                out.append(code.getLiteral());
            }

            @Override
            public void visit(SoftLineBreak softLineBreak) {
                out.append('\n');
            }

            @Override
            public void visit(HardLineBreak hardLineBreak) {
                out.append('\n');
            }

            @Override
            public void visit(Paragraph paragraph) {
                if (out.length() > 0) {
                    out.append("\n\n");
                }
                visitChildren(paragraph);
            }

            @Override
            public void visit(Emphasis emphasis) {
                span(emphasis, new StyleSpan(Typeface.ITALIC));
            }

            @Override
            public void visit(StrongEmphasis strongEmphasis) {
                span(strongEmphasis, new StyleSpan(Typeface.BOLD));
            }

            @Override
            public void visit(Link link) {
                span(link, new URLSpan(link.getDestination()));
            }

            private void span(Node node, Object what) {
                int start = out.length();
                visitChildren(node);
                out.setSpan(what, start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        });
        return out;
    }
}
