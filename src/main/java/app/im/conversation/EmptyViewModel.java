/*
 * Holds no state or behaviour of its own.
 */
package app.im.conversation;

import androidx.lifecycle.ViewModel;

public final class EmptyViewModel extends ViewModel {
}
