// Stand-in for the neumorphism widget library (package soup.neumorphism), which no registry here
// serves: the layouts' soft button, drawn as a plain button.
package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Plain AppCompatButton; the library's button draws neumorphic shadows.
 */
public class NeumorphButton extends AppCompatButton {
    public NeumorphButton(Context context) {
        super(context);
    }

    public NeumorphButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
