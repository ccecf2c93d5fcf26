package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the support library's AlertDialog under its shrunk name; its builder c.a builds
 * through AlertDialog.Builder.
 */
public class c {
    public static class a {
        private final AlertDialog.Builder builder;

        public a(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /**
         * The message.
         */
        public a b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /**
         * The positive button.
         */
        public a a(DialogInterface.OnClickListener listener) {
            builder.a(listener);
            return this;
        }

        /**
         * The negative button.
         */
        public a b(DialogInterface.OnClickListener listener) {
            builder.b(listener);
            return this;
        }

        /**
         * Creates the dialog.
         */
        public AlertDialog a() {
            return builder.create();
        }
    }
}
