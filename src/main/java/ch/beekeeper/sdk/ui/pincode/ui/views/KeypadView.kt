/*
 * Builds a grid of KeypadButtonView rows from buttonsConfig. Each inner array becomes one centered
 * TableRow of equally wide buttons. A click is passed to the listener according to the button's
 * current effective type. After every click, handled or not, all buttons re-evaluate their
 * custom-type predicates. Reassigning buttonsConfig throws away and rebuilds every row.
 */
package ch.beekeeper.sdk.ui.pincode.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TableLayout
import android.widget.TableRow

public class KeypadView(context: Context, attrs: AttributeSet? = null) : TableLayout(context, attrs) {

	/**
	 * The empty default bodies let an implementer override only the callbacks it needs.
	 */
	public interface KeypadViewListener {
		public open fun onDigitClicked(value: Int) {
		}

		public open fun onBackspaceClicked() {
		}

		public open fun onBiometricsButtonClicked() {
		}
	}

	public var listener: KeypadViewListener? = null

	/**
	 * Configurate keypad with array of array of [KeypadButton]. Each sub row corresponds to single row of views.
	 */
	public var buttonsConfig: Array<Array<KeypadButton>> = arrayOf()
		set(value) {
			field = value
			setupViews()
		}

	/**
	 * LinkedHashMap keeps rows in insertion order, which getButtonAt relies on to map row numbers
	 * to rows.
	 */
	private val buttonsViews: MutableMap<TableRow, List<KeypadButtonView>> = LinkedHashMap()

	init {
		orientation = VERTICAL
		setupViews()
	}

	/**
	 * Get [KeypadButtonView] from row and column number (first index is 1).
	 *
	 * @param rowNumber position of a row to obtain the button
	 * @param columnNumber position of a column to obtain the button
	 */
	public fun getButtonAt(rowNumber: Int, columnNumber: Int): KeypadButtonView? {
		// For example, getButtonAt(2, 3) returns the third button of the second row. Zero,
		// negative or too-large indices return null.
		return buttonsViews.toList().getOrNull(rowNumber - 1)?.second?.getOrNull(columnNumber - 1)
	}

	private fun setupViews() {
		// The old rows and the map are both cleared, so a rebuild never keeps stale rows.
		removeAllViews()
		buttonsViews.clear()

		buttonsConfig.forEach { rowConfig ->
			val rowView = TableRow(context).apply {
				layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
				// With weightSum equal to the button count and each button weighted 1, three
				// buttons each take a third of the row.
				weightSum = rowConfig.size.toFloat()
				gravity = Gravity.CENTER

				val rowButtons = rowConfig.map {
					KeypadButtonView(context).apply {
						layoutParams = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 1f)
						gravity = Gravity.CENTER
						button = it
					}
				}

				rowButtons.forEach { button ->
					button.setOnClickListener { onButtonClicked(button) }
					addView(button)
				}

				buttonsViews[this] = rowButtons
			}
			addView(rowView)
		}
	}

	private fun onButtonClicked(keypadButtonView: KeypadButtonView) {
		// Clicks on Empty or None types reach no callback, but they still trigger the refresh
		// below.
		when (val buttonType = keypadButtonView.currentButtonType) {
			is KeypadButtonType.Digit -> listener?.onDigitClicked(buttonType.value)
			is KeypadButtonType.Backspace -> listener?.onBackspaceClicked()
			is KeypadButtonType.Biometrics -> listener?.onBiometricsButtonClicked()
		}
		updateButtonsType()
	}

	private fun updateButtonsType() {
		val buttons = buildList { buttonsViews.values.forEach { views -> addAll(views) } }
		buttons.forEach { view -> view.refreshButton() }
	}

}
