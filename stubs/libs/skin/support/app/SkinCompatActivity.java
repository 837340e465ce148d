// Stand-in for Android-skin-support's SkinCompatActivity: the AppCompat base of the skinnable
// screens; the screens apply day/night colours themselves from the stored night flag.
package skin.support.app;

import android.support.v7.app.AppCompatActivity;

public class SkinCompatActivity extends AppCompatActivity {
}
