/*
 * Draws a horizontal step selector: a back button, a slider that snaps to one position per step,
 * and a forward or restart button at the end. The control holds no state of its own. It shows
 * currentStep and reports each requested step through onStepChange, with animate true for button
 * presses and false for slider drags, so the caller must store the step and pass it back. The
 * preview shows one stepper wired to remembered state, plus fixed ones that show the disabled and
 * restart cases.
 */
package cz.calbetix.test.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calbetix.test.ui.theme.AppThemePreview

@Preview(showBackground = true)
@Composable
fun MaterialStepperPreview() {
  // Only the first preview stepper reads and writes this state, so it is the only one that moves
  // when clicked or dragged.
  var stepState by remember { mutableIntStateOf(0) }

  AppThemePreview {
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
          // three steps
          MyStepper(
              currentStep = stepState,
              steps = 3,
              canRestart = true,
              onStepChange = { step, _ -> stepState = step },
              onRestart = {})

          MyStepper(
              currentStep = 1,
              steps = 3,
              canRestart = true,
              onStepChange = { _, _ -> },
              onRestart = {})
          MyStepper(
              currentStep = 2,
              steps = 3,
              canRestart = true,
              onStepChange = { _, _ -> },
              onRestart = {})
          // Same last step as above but with canRestart false, so the end button stays a disabled
          // forward button instead of turning into restart.
          MyStepper(
              currentStep = 2,
              steps = 3,
              canRestart = false,
              onStepChange = { _, _ -> },
              onRestart = {})

          // The two one-step steppers below draw nothing, because MyStepper returns early when
          // steps is below 2.
          Spacer(Modifier.height(24.dp))
          // one step
          MyStepper(
              currentStep = 0,
              steps = 1,
              canRestart = false,
              onStepChange = { _, _ -> },
              onRestart = {})
          MyStepper(
              currentStep = 0,
              steps = 1,
              canRestart = true,
              onStepChange = { _, _ -> },
              onRestart = {})
        }
  }
}

@Composable
fun MyStepper(
    currentStep: Int,
    steps: Int,
    canRestart: Boolean,
    onStepChange: (step: Int, animate: Boolean) -> Unit,
    onRestart: () -> Unit = ::noOpAction
) {
  // With fewer than two steps, steps - 1 would be a zero divisor for the slider value and steps -
  // 2 would be negative, so nothing is drawn.
  if (steps < 2) {
    return
  }

  Column(
      modifier = Modifier.padding(vertical = 8.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
              // Disabled on step 0, so onDecrementClick is never reached from step 0.
              TextButton(onClick = { onDecrementClick(onStepChange, currentStep) }, enabled = currentStep > 0,
                  content = ComposableSingletonsMyStepperKt.backIcon)

              Column(
                  modifier = Modifier.weight(1f),
                  verticalArrangement = Arrangement.Top,
                  horizontalAlignment = Alignment.CenterHorizontally) {
                    // The step index becomes a 0..1 fraction, and steps - 2 inner ticks make steps
                    // snap positions; with steps = 3 and step 1 the value is 1 / 2 = 0.5 and the
                    // positions are 0, 0.5 and 1.
                    Slider(
                        value = currentStep.toFloat() / (steps - 1),
                        onValueChange = { onSliderChange(onStepChange, steps, it) },
                        steps = steps - 2)
                  }

              // On the last step with canRestart, the restart button takes the forward button's
              // place.
              if (currentStep == steps - 1 && canRestart) {
                TextButton(onClick = onRestart::runAction, content = ComposableSingletonsMyStepperKt.restartIcon)
              } else {
                // Disabled on the last step, so onIncrementClick is never reached from the last
                // step.
                TextButton(
                    onClick = { onIncrementClick(onStepChange, currentStep) },
                    enabled = currentStep < steps - 1,
                    content = ComposableSingletonsMyStepperKt.forwardIcon)
              }
            }
      }
}

private fun noOpAction() {
}

/**
 * Invokes the receiver, letting onRestart be passed to onClick as a bound reference.
 */
private fun Function0<Unit>.runAction() = this()

private fun onIncrementClick(
    onStepChange: (step: Int, animate: Boolean) -> Unit,
    currentStep: Int
) {
  // No clamp here; the forward button's enabled flag keeps this call from being made on the last
  // step.
  onStepChange(currentStep + 1, true)
}

private fun onDecrementClick(
    onStepChange: (step: Int, animate: Boolean) -> Unit,
    currentStep: Int
) {
  onStepChange(currentStep - 1, true)
}

private fun onSliderChange(
    onStepChange: (step: Int, animate: Boolean) -> Unit,
    steps: Int,
    value: Float
) {
  // Scales the fraction back to an index and truncates it; with steps = 3, a snapped value of 0.5
  // gives 0.5 * 2 = 1.
  onStepChange((value * (steps - 1)).toInt(), false)
}
