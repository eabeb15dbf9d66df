/*
 * Converts tags met during Html.fromHtml parsing into spans on the output text. When a tag opens,
 * list tags push their nesting state and the current output length is pushed as the tag's start.
 * The parser's attributes are then copied by reflection into a shared map, and a TagSpanBean
 * records color, size and weight taken from "myfont" attributes or from an inline style. When a
 * tag closes, its start is popped, li and code get bullet and code spans, and the newest open bean
 * with the same tag name is split around ranges of already closed tags before its color, size and
 * bold spans are set. Tags are expected to close in the reverse order they opened, because starts
 * and list state are kept on stacks.
 */
package cn.eltetor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.zzhoujay.markdown.style.CodeSpan;
import com.zzhoujay.markdown.style.MarkDownBulletSpan;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler
{
	/**
	 * When true, any color a tag supplies is replaced with #999999 in openTagSpans.
	 */
	private boolean oneKeyGray = false;
	Context		    context;
	/**
	 * Beans of tags that are open but not yet closed, in opening order.
	 */
	private List<TagSpanBean> tagBeans       = new ArrayList<>();
	/**
	 * Ranges of closed tags; addSpanRange cuts these out of a closing outer tag, and
	 * removeSpanRange folds contained ranges into the outer one.
	 */
	List<TagSpanBean>  spanBeans      = new ArrayList<>();
	
	/**
	 * Set by markSizeStart and read by applySizeSpan as the span bounds.
	 */
	private int             sizeStart 		     = 0;
	private int             sizeEnd                   = 0;
	/**
	 * Ordered-list item counter for the innermost list; an outer list's count is saved on
	 * listIndexStack while a nested list is open.
	 */
	private        int							listItemIndex       = 0;
	final          HashMap<String, String>		attributes          = new HashMap<>();
	/**
	 * Output offsets where each open tag began; popped on close, with 0 used if the stack is
	 * empty.
	 */
	private        Stack<Integer>				tagStartStack       = new Stack<>();
	// true 表示 ul，false 表示 ol
	private        Stack<Boolean>				listTypeStack       = new Stack<>();
	private        Stack<Integer>				listIndexStack      = new Stack<>();
	private static final int					CODE_BG_COLOR       = Color
			.parseColor("#F0F0F0");
	private static final int					TEXT_COLOR          = Color
			.parseColor("#333333");
	/**
	 * Held softly; when it has been cleared, li closes without a bullet span.
	 */
	private        SoftReference<TextView>		textViewRef;
	
	/**
	 * Only this constructor sets context, which spToPx needs to convert sizes; with the other
	 * constructor sizes stay as parsed.
	 */
	public HtmlTagHandler(TextView textView, Context context, boolean oneKeyGray) {
		this.context = context;
		this.oneKeyGray = oneKeyGray;
		textViewRef = new SoftReference<>(textView);
	}
	
	public HtmlTagHandler(TextView textView, boolean oneKeyGray) {
		textViewRef = new SoftReference<>(textView);
		this.oneKeyGray = oneKeyGray;
	}
	
	/**
	 * On open, openBlockTag runs first so a list's leading newline lies before the recorded start,
	 * and readAttributes must fill the map before openTagSpans reads it. On close, closeBlockTag
	 * runs before closeTagSpans, so a newline it appends lies inside the closing tag's color and
	 * size spans.
	 */
	@Override
	public void handleTag(final boolean opening, final String tag, final Editable output,
			final XMLReader xmlReader) {
		String s = tag + "String===。handleTag";
		if (opening) {
			openBlockTag(tag, output, xmlReader);
			tagStartStack.push(output.length());
			readAttributes(xmlReader);
			s = tag + "String===。handleTag";
			openTagSpans(tag, output, xmlReader);
		} else {
			int start = tagStartStack.isEmpty() ? 0 : tagStartStack.pop();
			closeBlockTag(start, output.length(), tag.toLowerCase(), output, xmlReader);
			readAttributes(xmlReader);
			closeTagSpans(tag, output, xmlReader);
		}
		
	}
	
	/**
	 *  查找标签
	 */
	private int findTagIndex(String tag) {
		// Searches from the newest bean, so with nested tags of the same name the innermost open
		// one is matched; an empty tag name returns -1.
		for(int i = tagBeans.size() -1; i >= 0; i--) {
			TagSpanBean bean = tagBeans.get(i);
			if(!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(bean.tag) && bean.tag.equals(tag)) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 *  计算标签避开已有区间后的片段
	 */
	private void addSpanRange(TagSpanBean currentBean) {
		// Pieces lie between the spans in spanBeans: end becomes the highest index whose span ends
		// within the bean, start the lowest index whose span starts at or after it. Example: bean
		// 0..20 with spanBeans [3..5, 8..10] gives start 0, end 1 and pieces 0..3, 5..8, 10..20.
		// If no span qualifies on either side, the whole bean range is one piece. The splitting
		// relies on spanBeans being ordered by position.
		if(currentBean.ranges ==null) {
			currentBean.ranges = new ArrayList<>();
		}
		if(spanBeans.size() == 0) {
			SpanRange range = new SpanRange();
			range.start = currentBean.start;
			range.end = currentBean.end;
			currentBean.ranges.add(range);
			return;
		}
		else {
			int start = -1, end = -1;
			TagSpanBean span = null;
			for(int i = spanBeans.size() -1 ; i >=0; i--) {
				span = spanBeans.get(i);
				if(span.end <= currentBean.end && end == -1) {
					end = i;
				}
				if(span.start >= currentBean.start) {
					start = i;
				}
			}
			if(start == -1 || end == -1) {
				SpanRange range = new SpanRange();
				range.start = currentBean.start;
				range.end = currentBean.end;
				currentBean.ranges.add(range);
			}
			else {
				span = null;
				for(int i = start; i <= end; i++) {
					span = spanBeans.get(i);
					if(i == start) {
						SpanRange range = new SpanRange();
						range.start = currentBean.start;
						range.end = span.start;
						currentBean.ranges.add(range);
					}
					else {
						SpanRange range = new SpanRange();
						range.start = spanBeans.get(i-1).end;
						range.end = span.start;
						currentBean.ranges.add(range);
					}
				}
				SpanRange range = new SpanRange();
				range.start = span.end;
				range.end = currentBean.end;
				currentBean.ranges.add(range);
			}
		}
	}
	
	/**
	 * Adds the closed bean to spanBeans: the highest-indexed span it fully contains is replaced by
	 * it and every other contained span is removed, so nested ranges collapse into the outer one;
	 * with none contained it is appended.
	 */
	private void removeSpanRange(TagSpanBean removeBean) {
		boolean set = false;
		for(int i = spanBeans.size() - 1; i >=0; i--) {
			TagSpanBean span = spanBeans.get(i);
			if(removeBean.start <= span.start && removeBean.end >= span.end) {
				if(!set) {
					spanBeans.set(i, removeBean);
					set = true;
				}
				else {
					spanBeans.remove(i);
				}
			}
		}
		if(!set) {
			spanBeans.add(removeBean);
		}
	}
	
	private static int identityDp(int identityPx) {
		return identityPx;
	}
	
	/**
	 * Read attributes from XMLReader and store them in the attributes map
	 */
	private void readAttributes(final XMLReader xmlReader) {
		// Reaches the parser's private fields theNewElement, theAtts, data and length by
		// reflection. Any exception is swallowed before the map is cleared, so the map then keeps
		// the previous tag's attributes.
		try {
			Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
			elementField.setAccessible(true);
			Object element = elementField.get(xmlReader);
			Field attsField = element.getClass().getDeclaredField("theAtts");
			attsField.setAccessible(true);
			Object atts = attsField.get(element);
			Field dataField = atts.getClass().getDeclaredField("data");
			dataField.setAccessible(true);
			String[] data = (String[]) dataField.get(atts);
			Field lengthField = atts.getClass().getDeclaredField("length");
			lengthField.setAccessible(true);
			int len = (Integer) lengthField.get(atts);
			
			// Each attribute takes five slots in data; slot 1 is used as the name and slot 4 as
			// the value. The map is cleared first, so only this tag's attributes remain.
			attributes.clear();
			for (int i = 0; i < len; i++) {
				attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
			}
		}
		catch (Exception e) {
		}
	}
	
	/**
	 * Closing a list appends a newline, drops its type and restores the enclosing list's item
	 * counter.
	 */
	private void closeBlockTag(int start, int end, String tag, Editable output,
			XMLReader reader) {
		switch (tag.toLowerCase()) {
		case "ol":
		case "ul":
			output.append('\n');
			if(!listTypeStack.isEmpty())
				listTypeStack.pop();
			if(!listIndexStack.isEmpty())
				listItemIndex = listIndexStack.pop();
			break;
		case "li":
			// Without an enclosing ol or ul only the newline is added.
			if (listTypeStack.isEmpty()) {
				output.append('\n');
				break;
			}
			// An unordered item resets the counter and uses -1 as its bullet index; an ordered one
			// pre-increments it, so the items of an ol get 1, 2, 3 in turn.
			boolean unordered = listTypeStack.peek();
			int bulletIndex = -1;
			if (unordered) {
				listItemIndex = 0;
			} else {
				bulletIndex = ++listItemIndex;
			}
			output.append('\n');
			TextView textView = textViewRef.get();
			if (textView == null) {
				return;
			}
			// Nesting level is the list depth minus one, so a top-level list draws at level 0.
			MarkDownBulletSpan bulletSpan = new MarkDownBulletSpan(listTypeStack.size() - 1,
					TEXT_COLOR, bulletIndex, textView);
			// The bullet span runs from the item's start through the newline just appended.
			if (start >= 0 && output.length() > 0) {
			output
					.setSpan(bulletSpan, start, output.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			break;
		// The code span covers exactly the text between the tag's start and its close, with no
		// newline added.
		case "code":
			CodeSpan codeSpan = new CodeSpan(CODE_BG_COLOR);
			if (start >= 0 && end > 0) {
				output.setSpan(codeSpan, start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			break;
		default: {
		}
		}
	}
	
	/**
	 * Saves the enclosing counter and starts a fresh one, so a nested ol numbers from 1 and the
	 * outer list resumes where it left off.
	 */
	private void openBlockTag(String tag, Editable output, XMLReader reader) {
		switch (tag.toLowerCase()) {
		case "ol":
			listIndexStack.push(listItemIndex);
			listItemIndex = 0;
			listTypeStack.push(false);
			output.append('\n');
			break;
		case "ul":
			listIndexStack.push(listItemIndex);
			listItemIndex = 0;
			listTypeStack.push(true);
			output.append('\n');
			break;
		default: {
		}
		}
	}
	
	/**
	 * Example: 14 sp on a display whose scaled density is 2 gives 28 px; without a context, 14 is
	 * returned unchanged.
	 */
	private int spToPx(final int sp) {
		if (context == null) return sp;
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				sp, context.getResources().getDisplayMetrics());
	}
	
	/**
	 * Keeps only the low 8 bits and pads to two uppercase hex digits, e.g. 10 gives "0A" and 300
	 * gives "2C".
	 */
	private static String toHexByte(int b) {
		final StringBuilder prefix = new StringBuilder(Integer.toHexString(0xff & b));
		while (prefix.length() < 2) {
			prefix.insert(0, "0");
		}
		return prefix.toString().toUpperCase();
	}
	
    /**
     * @return something like "#RRGGBB" (RR=red channel, GG=green channel,
     * BB=blue channel).
     */
    public static String rgbToHex(int red, int green, int blue) {
        return "#" + toHexByte(red) + toHexByte(green) + toHexByte(blue);
    }
	
	/**
	 * Pairs with applySizeSpan, which must be called after the text the size applies to has been
	 * appended.
	 */
	public void markSizeStart(final String tag, final Editable output, final XMLReader xmlReader) {
		sizeStart = output.length();
	}
	
	/**
	 * Reads the size attribute and strips "px", so "16px" becomes an AbsoluteSizeSpan of 16 over
	 * sizeStart..sizeEnd.
	 */
	public void applySizeSpan(final String tag, final Editable output, final XMLReader xmlReader) {
		sizeEnd = output.length();
		final String color = attributes.get("color");
		final String size = attributes.get("size").split("px")[0];
		if (!TextUtils.isEmpty(size) && sizeStart>=0 && sizeEnd>0) {
			output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(size)), sizeStart, sizeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
	
	/**
	 * Splits the bean's range with addSpanRange before removeSpanRange adds the bean to spanBeans,
	 * so its pieces skip inner tags already closed but not the bean itself. A color or size of -1
	 * means none was given, and no span of that kind is set.
	 */
	public void closeTagSpans(final String tag, final Editable output, final XMLReader xmlReader) {
		int len = output.length();
		int index = findTagIndex(tag);
		if(index != -1) {
			TagSpanBean bean = tagBeans.get(index);
			bean.end = len;
			addSpanRange(bean);
			for (SpanRange position : bean.ranges) {
				if(position != null) {
					if(bean.color != -1){
						if(position.start >= 0 && position.end > 0) {
							output.setSpan(new ForegroundColorSpan(bean.color), position.start, position.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
				}
				if(position != null) {
					if(bean.fontSize != -1 && position.start >=0 && position.end > 0) {
							output.setSpan(new AbsoluteSizeSpan(bean.fontSize), position.start, position.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
				if(position != null && position.start >=0 && position.end > 0) {
					if(bean.isBold()) {
						output.setSpan(new StyleSpan(Typeface.BOLD), position.start, position.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
			// The bean leaves the open list, and its whole range is recorded as closed for any
			// outer tag.
			tagBeans.remove(index);
			removeSpanRange(bean);
		}
	}
	
	/**
	 * A "myfont" tag takes color and size straight from its attributes; any other tag parses its
	 * style attribute. Example: "color: rgb(255, 0, 0); font-size: 14px" yields color "#FF0000"
	 * and size "14px". Entries without a colon are skipped, and property names are compared with
	 * spaces removed.
	 */
	public void openTagSpans(String tag, final Editable output, final XMLReader xmlReader) {
		int len = output.length();
		TagSpanBean bean = new TagSpanBean();
		bean.start = len;
		bean.tag = tag;
		String color = null;
		String fontSize = null;
		String fontWeight = null;
		if("myfont".equals(tag)) {
			 color = attributes.get("color");
			 fontSize = attributes.get("size");
		}
		else {
			String style = attributes.get("style");
			if(!TextUtils.isEmpty(style)) {
				String[] styles = style.split(";");
				
				for(int i=0;i<styles.length;i++){
					String debugText = i+"String===。"+styles[i];
				}
				for(String string : styles) {
					if(!TextUtils.isEmpty(string)) {
						String[] split = string.split(":");
						if(split.length < 2) {
							continue;
						}
						if(split[0].replaceAll(" ","").equals("color")){
							if(split[1].replaceAll(" ","").startsWith("rgb")){
								try {
								// Both the rgb( and rgba( forms are stripped and only the first
								// three parts are used, so alpha is ignored; a parse failure
								// leaves color unset.
								String[] rgbParts = split[1].replaceAll(" ", "").replace("rgb(", "").replace("rgba(", "").replace(")", "").split(",");
								String colorString = rgbToHex(Integer.parseInt(rgbParts[0]), Integer.parseInt(rgbParts[1]), Integer.parseInt(rgbParts[2]));
								String debugText = "color===。"+colorString;
								color = colorString;
								}
								catch (Exception e) {
								}
							}
							else {
								// Named or hex colors keep their text with spaces and single
								// quotes removed; Color.parseColor checks it later.
								color = split[1].replaceAll(" ","").replaceAll("'","");
								String debugText = "color===。"+color;
							}
						}
						else if(split[0].replaceAll(" ","").equals("font-size")){
							fontSize = split[1].replaceAll(" ","");
							String debugText = "font-size===。"+fontSize;
						}
						else if(split[0].replaceAll(" ","").equals("font-weight")){
							// The weight keeps its spaces; TagSpanBean.isBold decides from it
							// later.
							fontWeight = split[1];
							String debugText = "font-weight===。"+fontWeight;
						}
					}
				}
			}
		}
			// oneKeyGray swaps any non-empty color for gray; a color that Color.parseColor rejects
			// leaves the bean at -1.
			try {
				if(!TextUtils.isEmpty(color) ) {
					if(oneKeyGray)
						bean.color = Color.parseColor("#999999");
					else
					bean.color = Color.parseColor(color);
				}
				else
					bean.color = -1;
			}
			catch (Exception e) {
				bean.color = -1;
			}
			try {
				// Spaces and "px" are removed before parsing as an integer sp value, so "14px"
				// becomes spToPx(14); a value such as "1.5em" fails to parse and leaves -1.
				if(!TextUtils.isEmpty(fontSize)) {
					String debugText = "isEmptysize===。"+fontSize;
					fontSize = fontSize.replaceAll(" ","");
					debugText = "isEmptysize bean.size==="+fontSize.replaceAll("px", "");
					bean.fontSize = spToPx(Integer.parseInt( fontSize.replaceAll("px", "")));
					 debugText = "isEmptysize bean.size===。"+fontSize.replaceAll("px", "");
				}
				else {
					bean.fontSize = -1;
				}
			}
			catch (Exception e) {
				bean.fontSize = -1;
			}
			bean.fontWeight = fontWeight;
			tagBeans.add(bean);
	}
	
}
