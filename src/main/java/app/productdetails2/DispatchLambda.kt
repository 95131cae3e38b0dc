/*
 * Packs several unrelated callbacks into one function object, where the kind code picks the branch
 * and decides how the four captured values and the single argument are cast. Kinds 0 and 1 react
 * to a quantity change on a product panel, and kind 2 places measured items. Kind 3 starts a text
 * input session inside a disposable effect, and kind 4 attaches a navigation listener to a
 * lifecycle. Any other kind builds and launches an email about an order. The result is Unit, an
 * EmptyDisposableResult or a DisposeAction depending on the kind, so callers must read it
 * according to the kind they built.
 */
package app.productdetails2

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.e_2
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import bindings.ActionPanelBinding
import bindings.SecondaryActionPanelBinding
import callbacks.ColorCallback
import com.elmerio.features.store.ratingDetails.RatingDetailsFragment
import com.elmerio.models.ProductDetails
import effects.DisposeAction
import effects.DisposableEffectScope
import effects.ValueState
import helpers.TextHelpers
import io.sentry.android.navigation.SentryNavigationListener
import kotlin.jvm.internal.Ref
import layoutscope.MeasureScope
import layoutscope.PlacementScope
import measurement.MeasuredItems
import placement.ItemPlacer
import placement.PlacedItem
import textfield.EditCommandHandler
import textfield.EmptyDisposableResult
import textfield.TextFieldState
import textinput.ImeOptions
import textinput.InputCommand
import textinput.InputSession
import textinput.TextFieldValue
import textinput.TextInputService
import app.di.SettingsManager
import util.buildQuantityText
import util.collectOptions
import vectors.ObjectVector

// Shared function object; [kind] selects the action and how the captured values are read.
class DispatchLambda(
    val source: Any?,
    val state: Any?,
    val item: Any?,
    val text: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Builds the email variant: kind 5 reaches the else branch. The arguments are reordered so
     * senderName is stored in item and storeName in text, which is where that branch reads them.
     */
    constructor(
        fragment: RatingDetailsFragment,
        settings: SettingsManager,
        storeName: String,
        senderName: String
    ) : this(fragment, settings, senderName, storeName, 5)

    /**
     * The cast of p1 differs per kind, so passing the wrong argument type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The quantity arrives as any Number and is truncated to Int, so 2.7 becomes 2. It
                // is then forwarded to the panel's own callback, which may be null.
                val quantity = (p1 as Number).toInt()

                (source as ActionPanel).onQuantityChanged?.invoke(quantity)
                val binding = state as ActionPanelBinding
                val product = item as ProductDetails
                // The quantity label is rebuilt on every change from the product's stock, options,
                // SKUs and price. A missing price counts as 0.0, and the captured text must be a
                // String.
                binding.quantityText.text =
                    buildQuantityText(
                        product.customizedSkuQuantity,
                        product.availableQuantity,
                        text as String,
                        collectOptions(product),
                        product.skus,
                        quantity,
                        product.price?.amount ?: 0.0,
                        false,
                        product.unlimitedQunatity,
                        ColorCallback(binding, 2)
                    )
                Unit
            }

            1 -> {
                // Same as kind 0 for the secondary panel; only the binding type and the
                // ColorCallback code differ.
                val quantity = (p1 as Number).toInt()

                (source as SecondaryActionPanel).onQuantityChanged?.invoke(quantity)
                val binding = state as SecondaryActionPanelBinding
                val product = item as ProductDetails
                binding.quantityText.text =
                    buildQuantityText(
                        product.customizedSkuQuantity,
                        product.availableQuantity,
                        text as String,
                        collectOptions(product),
                        product.skus,
                        quantity,
                        product.price?.amount ?: 0.0,
                        false,
                        product.unlimitedQunatity,
                        ColorCallback(binding, 3)
                    )
                Unit
            }

            2 -> {
                // Kind 2 places each measured item at the entry with the same index in the
                // captured IntArray, so that array needs at least as many entries as the vector
                // has items.
                val scope = p1 as PlacementScope
                val vector = (source as MeasuredItems).items as ObjectVector<*>
                val size = vector.size

                // A do-while runs its body before testing, so the size check keeps it from reading
                // index 0 of an empty vector. With size 3 it places items 0, 1 and 2 and stops
                // when i reaches 3.
                if (size > 0) {
                    val content = vector.content
                    var i = 0
                    do {
                        val placedItem = content[i] as PlacedItem
                        val position = (item as IntArray)[i]
                        // The layout direction is read from the measure scope on each pass and
                        // handed to the placer together with the item and position.
                        val layoutDirection = (text as MeasureScope).layoutDirection
                        (state as ItemPlacer).place(scope, placedItem, position, layoutDirection)
                    } while (++i < size)
                }
                Unit
            }

            3 -> {
                // Kind 3 starts input only when a service exists and the field has focus;
                // otherwise nothing starts, though an empty disposable result is still returned.
                val scope = p1 as DisposableEffectScope
                val service = source as TextInputService?

                if (service != null) {
                    val fieldState = state as TextFieldState
                    if (fieldState.hasFocus()) {
                        // The ref is created empty and given to the edit command handler now, then
                        // filled with the session below, so the handler reaches the session
                        // through the ref once it exists.
                        val sessionRef = Ref.ObjectRef<InputSession>()
                        val processor = fieldState.processor
                        val onValueChange = fieldState.onValueChange
                        val commandHandler = EditCommandHandler(processor, onValueChange, sessionRef)
                        val platformInput = service.platformInput
                        // The value, IME options and both callbacks are set on the platform input
                        // before the start command is sent, so input begins with this field's
                        // current state.
                        platformInput.isActive = true
                        platformInput.currentValue = item as TextFieldValue
                        platformInput.imeOptions = text as ImeOptions
                        platformInput.onEditCommand = commandHandler
                        platformInput.onImeActionPerformed = fieldState.onImeActionPerformed
                        platformInput.sendInputCommand(InputCommand.StartInput)
                        // The new session is recorded in three places: the service's current
                        // session, the handler's ref and the field state.
                        val session = InputSession(service, platformInput)
                        service.currentInputSession.set(session)
                        sessionRef.element = session
                        fieldState.inputSession = session
                    }
                }
                EmptyDisposableResult()
            }

            4 -> {
                // Kind 4 reads both flags from their state holders once, when this runs, so later
                // changes to those holders do not reach the listener built here.
                val enableBreadcrumbs = (item as ValueState<*>).value as Boolean
                val enableTracing = (text as ValueState<*>).value as Boolean

                val navigationListener = SentryNavigationListener(enableBreadcrumbs, enableTracing)
                val navController = source as NavHostController
                // The object e_2 returns, built from the controller and the Sentry listener, is
                // what gets registered as a lifecycle observer and then handed to the
                // DisposeAction.
                val onDestinationChangedListener =
                    e_2(navController, navigationListener)
                val owner = state as Lifecycle

                owner.addObserver(onDestinationChangedListener)
                // The returned DisposeAction is built from the same observer and lifecycle that
                // were just paired by addObserver.
                DisposeAction(
                    11,
                    onDestinationChangedListener,
                    owner
                )
            }

            else -> {
                // The store email is wrapped in a one-element array because EXTRA_EMAIL takes a
                // String array, and its first entry also serves as the mailto recipient.
                val recipientArray = arrayOf((state as SettingsManager).getStoreEmail())
                val recipient = recipientArray[0]
                val fragment = source as RatingDetailsFragment
                // The subject joins the order id with a fixed prefix through
                // TextHelpers.withNumber.
                val subject = TextHelpers.withNumber(
                    fragment.orderId,
                    "\u0645\u0631\u0627\u062c\u0639\u0629 \u0648\u062a\u0642\u064a\u064a\u0645 \u0637\u0644\u0628\u064a "
                )
                val orderId = fragment.orderId
                // The body puts text (the store name, when built by the secondary constructor)
                // after the opening, the order id in the middle, and item (the sender name) at the
                // very end.
                val body =
                    "\u0623\u0647\u0644\u064b\u0627 \u0645\u062a\u062c\u0631  " + text + " \ud83d\udc4b\ud83c\udffb\n\n \n\n\u0623\u062a\u0648\u0627\u0635\u0644 \u0645\u0639\u0643\u0645 \u0628\u062e\u0635\u0648\u0635 \u0637\u0644\u0628\u064a " + orderId + " \u0645\u0646 \u0627\u0644\u0645\u062a\u062c\u0631\n\n\u0648\u0623\u0648\u062f \u0645\u0634\u0627\u0631\u0643\u062a\u0643\u0645 \u0628\u0639\u0636 \u0627\u0644\u0623\u0633\u0626\u0644\u0629 \u0623\u0648 \u0627\u0644\u0645\u0644\u0627\u062d\u0638\u0627\u062a \u0639\u0644\u0649 \u0627\u0644\u0637\u0644\u0628 \ud83d\udc47\ud83c\udffb\n\n \n\n \n\n \n\n\u0628\u0627\u0646\u062a\u0638\u0627\u0631 \u0631\u062f\u0643\u0645 \u0645\u0639 \u0627\u0644\u0634\u0643\u0631\u060c \n" + item
                val selectorIntent = Intent(Intent.ACTION_SENDTO)
                // Each part is percent-encoded on its own so spaces, newlines and emoji cannot
                // break the mailto query; a space becomes %20 and a newline %0A.
                val encodedRecipient = Uri.encode(recipient)
                val encodedSubject = Uri.encode(subject)
                val encodedBody = Uri.encode(body)

                val mailUri = ("mailto:" + encodedRecipient + "?subject=" + encodedSubject + "&body=" + encodedBody)

                val data = Uri.parse(mailUri)
                selectorIntent.data = data

                val emailIntent = Intent(Intent.ACTION_SEND)

                emailIntent.putExtra(Intent.EXTRA_EMAIL, recipientArray)
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                emailIntent.putExtra(Intent.EXTRA_TEXT, body)

                // A SENDTO mailto selector on the SEND intent narrows the chooser to apps that
                // handle mailto, while the SEND extras still carry the recipient, subject and
                // body.
                emailIntent.selector = selectorIntent

                // Starting from the fragment needs it to be attached to an activity; the chooser
                // title is fixed English text.
                fragment.startActivity(Intent.createChooser(emailIntent, "Send email"))
                Unit
            }
        }
    }

}
