/*
 * Builds and launches a feedback email about the app, optionally describing one question.
 * sendReport composes a subject that may carry the question code and an HTML body. In that body,
 * appendQuestion and appendOption render the question text, an image notice and the first five
 * options with correct and selected markers, followed by the standard report text. The HTML is
 * converted to styled text and handed to a chooser.
 */
package feature

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Html
import androidx.annotation.StringRes
import cz.calbetix.test.app.App
import cz.calbetix.test.model.json.OptionJson
import cz.calbetix.test.model.json.QuestionJson
import cz.calbetix.test.R

object FeedbackEmailSender {

    /**
     * A null option, as when a question has fewer than five, adds nothing; one option may carry
     * both the correct and the selected marker.
     */
    private fun appendOption(builder: StringBuilder, letter: String, option: OptionJson?) {
        if (option != null) {
            builder.append(letter).append(") ").append(option.text)
            if (option.correct == true) builder.append(" [").append(getResourceString(R.string.correctOptionLabel)).append("]")
            if (option.selected == true) builder.append(" [").append(getResourceString(R.string.selectedOptionLabel)).append("]")
            builder.append("<br>")
        }
    }

    /**
     * Options are read by index 0 to 4, so a sixth or later option never appears in the report.
     */
    private fun appendQuestion(builder: StringBuilder, question: QuestionJson) {
        builder.append(getResourceString(R.string.questionLabel)).append(": <b>").append(question.text).append("</b><br>")
        if (question.imageFile != null) builder.append("<i>[").append(getResourceString(R.string.imageNotice)).append("]</i><br>")
        appendOption(builder, "a", question.options.getOrNull(0))
        appendOption(builder, "b", question.options.getOrNull(1))
        appendOption(builder, "c", question.options.getOrNull(2))
        appendOption(builder, "d", question.options.getOrNull(3))
        appendOption(builder, "e", question.options.getOrNull(4))
    }

    private fun getResourceString(@StringRes id: Int): String = App.instance.getString(id)

    fun sendReport(activity: Activity, question: QuestionJson?) {
        var subject = "${activity.getString(R.string.reportSubject)} 7.7.8/778"
        if (question != null) {
            subject += " - ${activity.getString(R.string.questionCodeLabel)} ${question.code}"
        }

        val reportText = StringBuilder()
        if (question != null) {
            appendQuestion(reportText, question)
            reportText.append("<br><br>")
        }
        reportText
            .append(activity.getString(R.string.reportBody))
            .append("<br><br>")

        // The mailto selector limits the candidate apps to email clients, while ACTION_SEND still
        // carries the recipient, subject and body extras.
        val emailIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf("report@feedback.example"))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, Html.fromHtml(reportText.toString()))
            selector = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
            }
        }

        activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.chooserTitle)))
    }
}
