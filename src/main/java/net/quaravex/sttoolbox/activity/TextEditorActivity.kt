/*
 * Provides a full-screen text editor that returns the edited text as an activity result. Callers
 * build the launch Intent with createIntent and read the text back under KEY_TEXT. A TextWatcher
 * keeps the length label current and tracks whether the text differs from the initial text. That
 * flag turns on a back-press callback, which asks for confirmation before closing without a
 * result.
 */
package net.quaravex.sttoolbox.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import net.quaravex.sttoolbox.R
import net.quaravex.sttoolbox.dialog.AlertDialogFactory

class TextEditorActivity: AppCompatActivity() {

    companion object {
        private const val KEY_INITIAL_TEXT = "initialText"
        private const val KEY_PLACEHOLDER = "placeholder"
        private const val KEY_MAX_TEXT_LENGTH = "maxTextLength"
        private const val KEY_DONE_TITLE = "doneTitle"
        private const val KEY_CANCEL_ALERT_TITLE = "cancelAlertTitle"
        private const val KEY_CANCEL_ALERT_MESSAGE = "cancelAlertMessage"

        /**
         * This is the result extra that carries the edited text back to the caller when the
         * activity ends with RESULT_OK.
         */
        const val KEY_TEXT = "text"

        /**
         *
         * @param initialText 初期テキスト
         * @param placeholder プレースホルダー
         * @param doneTitle 完了ボタンタイトル
         * @param cancelAlertTitle キャンセル時に確認アラートで表示するメッセージ（タイトル）
         * @param cancelAlertMessage キャンセル時に確認アラートで表示するメッセージ（メッセージ）
         */
        fun createIntent(context: Context,
                         initialText: String,
                         placeholder: String,
                         maxTextLength: Int,
                         doneTitle: String,
                         cancelAlertTitle: String,
                         cancelAlertMessage: String): Intent {
            // Pass Int.MAX_VALUE as maxTextLength for no length limit, since onCreate then adds no
            // filter.
            val intent = Intent(context, TextEditorActivity::class.java)
            intent.putExtra(KEY_INITIAL_TEXT, initialText)
            intent.putExtra(KEY_PLACEHOLDER, placeholder)
            intent.putExtra(KEY_MAX_TEXT_LENGTH, maxTextLength)
            intent.putExtra(KEY_DONE_TITLE, doneTitle)
            intent.putExtra(KEY_CANCEL_ALERT_TITLE, cancelAlertTitle)
            intent.putExtra(KEY_CANCEL_ALERT_MESSAGE, cancelAlertMessage)
            return intent
        }
    }

    /**
     * 初期文字列
     */
    private var initialText = ""

    /**
     * プレースホルダー
     */
    private var placeholder = ""

    /**
     * 編集可能文字数（初期値で「無制限」を表す文字数が入るため、使用時はそれを考慮しチェックすること）
     */
    private var maxTextLength = Int.MAX_VALUE

    /**
     * キャンセル時のアラートタイトル
     */
    private var cancelAlertTitle: String? = null

    /**
     * キャンセル時のアラートメッセージ
     */
    private var cancelAlertMessage: String? = null

    /**
     * 編集したかどうかのフラグ
     */
    private var isTextChanged = false

    /**
     * テキストエディター
     */
    val editTextView: EditText by lazy {
        findViewById(R.id.st_editText)
    }

    /**
     * テキストの文字数表示
     */
    val textLengthView: TextView by lazy {
        findViewById(R.id.st_textLengthView)
    }

    /**
     * 完了ボタン
     */
    val doneButton: Button by lazy {
        findViewById(R.id.st_doneButton)
    }

    /**
     * テキストの文字数をカウントするためのクラス
     */
    private val textWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // textWatcher runs only after construction, so reading cancelAlertCallback here is
            // fine even though it is declared later.
            textLengthView.text =  (s?.length ?: 0).toString()
            // Comparing with initialText means undoing every edit disables the confirmation again.
            isTextChanged = s?.toString() != initialText
            cancelAlertCallback.isEnabled = isTextChanged
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * 編集後の戻るで確認アラートを表示する（OKで結果なしに閉じ、キャンセルで編集を続ける）
     */
    private val cancelAlertCallback = object: OnBackPressedCallback(false) {
        // This callback is created disabled and is enabled only while the text differs from
        // initialText. Otherwise back closes the screen normally.
        override fun handleOnBackPressed() {
            val dialog = AlertDialogFactory.createConfirmDialog(this@TextEditorActivity, cancelAlertMessage ?: "",
                android.R.string.ok, R.string.cancel, object: AlertDialogFactory.ConfirmListener {
                    override fun onClickCancel() {}
                    override fun onClickOK() {
                        // Choosing OK ends the screen with RESULT_CANCELED and no text.
                        setResult(RESULT_CANCELED)
                        finish()
                    }
                })
            dialog.setTitle(cancelAlertTitle)
            dialog.show()
        }
    }

    /**
     * Intentからオプションを設定する
     */
    private fun initFromIntent() {
        // Both extras are required: if one is missing, the cast to String fails.
        initialText = intent.getStringExtra(KEY_INITIAL_TEXT) as String
        placeholder = intent.getStringExtra(KEY_PLACEHOLDER) as String
        maxTextLength = intent.getIntExtra(KEY_MAX_TEXT_LENGTH, Int.MAX_VALUE)

        cancelAlertTitle = intent.getStringExtra(KEY_CANCEL_ALERT_TITLE)
        cancelAlertMessage = intent.getStringExtra(KEY_CANCEL_ALERT_MESSAGE)

        // doneButton is looked up lazily, so this must run after setContentView.
        doneButton.text = intent.getStringExtra(KEY_DONE_TITLE)
        doneButton.setOnClickListener {
            onClickDoneButton()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // activityを表示
        setContentView(R.layout.st_text_editor_activity)
        initFromIntent()
        // The watcher is attached before setText so that the initial text fills the length label.
        // For example, "abc" shows 3 and leaves isTextChanged false.
        editTextView.addTextChangedListener(textWatcher)
        onBackPressedDispatcher.addCallback(this, cancelAlertCallback)
        // A length filter is added only when a limit was given.
        if (maxTextLength < Int.MAX_VALUE) editTextView.filters = arrayOf(InputFilter.LengthFilter(maxTextLength))
        editTextView.hint = placeholder
        editTextView.setText(initialText, TextView.BufferType.NORMAL)
    }

    private fun onClickDoneButton() {
        // Reusing the launching Intent means the result also carries all the original option
        // extras besides KEY_TEXT.
        val intent = this.intent
        intent.putExtra(KEY_TEXT, editTextView.text?.toString() ?: "")
        setResult(RESULT_OK, intent)
        finish()
    }
}
