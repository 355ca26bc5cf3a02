// Stand-in for the neumorphism widget library (package soup.neumorphism), which no registry here
// serves: the layouts' soft card, a frame whose background shows its shape type.
package soup.neumorphism;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NeumorphCardView extends FrameLayout {
    /** Background of a flat card (shape type 0). */
    static final int FLAT_COLOR = Color.parseColor("#ECF0F3");
    /** Background of a pressed card (shape type 1), darker so that it stands apart. */
    static final int PRESSED_COLOR = Color.parseColor("#C9D3DD");

    public NeumorphCardView(Context context) {
        this(context, null);
    }

    public NeumorphCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts flat, ignoring the library's XML shape type.
        if (getBackground() == null) {
            setShapeType(0);
        }
    }

    /** 0 is flat, 1 is pressed. */
    public void setShapeType(int shapeType) {
        // Fill color only; the library draws shadows.
        setBackgroundColor(shapeType == 1 ? PRESSED_COLOR : FLAT_COLOR);
    }
}
