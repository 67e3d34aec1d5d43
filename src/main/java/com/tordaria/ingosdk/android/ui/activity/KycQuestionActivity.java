/*
 * Walks a customer through a timed series of multiple-choice identity questions, then asks the
 * server to verify the collected answers before the pending transaction is processed. The
 * questions come from a processing-status response passed in the launching intent, and onStart
 * shows the first one. Each tap on Next stores the chosen text in answers and advances, so
 * questions, questionNumber, selectedIndex, answers and timer are shared state that the listeners
 * move forward. Each question gets its own 60-second KycTimer. A timeout, a failed or negative
 * verification, or any stop of the activity sets the customer's kycStatus to 400.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.asynctask.callback.ProcessTransactionApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.model.KycQuestion;
import com.tordaria.ingosdk.android.http.json.request.ProcessTransactionRequest;
import com.tordaria.ingosdk.android.http.json.request.ValidateCustomerKycQuestionsRequest;
import com.tordaria.ingosdk.android.http.json.response.BooleanResponse;
import com.tordaria.ingosdk.android.http.json.response.ProcessingStatusResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.listener.SessionInvalidDismissOnClickListener;
import com.tordaria.ingosdk.android.manager.IngoBranding;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.manager.TransactionManager;
import com.tordaria.ingosdk.android.persistent.AppPrefs;
import com.tordaria.ingosdk.android.ui.dialog.ShowAttentionDialog;
import com.tordaria.ingosdk.android.ui.view.IngoButton;
import com.tordaria.ingosdk.android.ui.view.IngoTextView;
import com.tordaria.ingosdk.android.util.ColorUtils;

import java.util.LinkedList;
import java.util.List;

public class KycQuestionActivity extends TransactionActivity {

	public IngoTextView question;
	public IngoTextView counter;
	public View root;
	public ImageView logo;
	public IngoTextView answerOne;
	public View answerOneDivider;
	public ImageView answerOneImage;
	public View answerOneLayout;

	public IngoTextView answerTwo;
	public View answerTwoDivider;
	public ImageView answerTwoImage;
	public View answerTwoLayout;

	public IngoTextView answerThree;
	public View answerThreeDivider;
	public ImageView answerThreeImage;
	public View answerThreeLayout;

	public IngoTextView answerFour;
	public View answerFourDivider;
	public ImageView answerFourImage;
	public View answerFourLayout;

	public IngoTextView answerFive;
	public ImageView answerFiveImage;
	public View answerFiveLayout;

	public IngoButton next;
	public IngoButton cancel;

	/**
	 * Selected answer slot for the current question, from 1 to 5, or -1 when nothing is chosen; it
	 * is reset on every new question so Next cannot reuse an earlier choice.
	 */
	private int selectedIndex = -1;

	/**
	 * Index into questions of the question on screen; Next reads it to pick the answer text and to
	 * decide whether another question follows.
	 */
	private int questionNumber;

	private List<KycQuestion> questions;

	/**
	 * Answer texts in question order; entry i belongs to questions.get(i), which the validation
	 * request relies on when pairing answers with question types.
	 */
	public List<String> answers;

	/**
	 * Null until the first question is shown, so callbacks that may run earlier check it before
	 * cancelling.
	 */
	private CountDownTimer timer;

	/**
	 * Layers the branding: the background color is set first and is then replaced by the
	 * background image when that drawable resolves. A missing logo or background is logged and
	 * skipped, since getIdentifier yields 0 for an unknown name and getDrawable then throws. The
	 * selected-indicator image, when configured, goes to all five answer check marks.
	 */
	@Override
	public void applyBranding() {
		super.applyBranding();
		IngoBranding branding = IngoBranding.getInstance();
		root.setBackgroundColor(ColorUtils.convertStringColorToInt(branding.getContentBackgroundColor()));
		try {
			Resources res = getResources();
			Drawable img = res.getDrawable(res.getIdentifier(branding.getPartnerLogo(), "drawable", getApplicationContext().getPackageName()));
			logo.setImageDrawable(img);
		} catch (Resources.NotFoundException e) {
			AbstractIngoActivity.logger.error("Could not find partner logo", e);
		}

		try
		{
			Resources res = getResources();
			Drawable img = res.getDrawable(res.getIdentifier(branding.getContentBackgroundImage(), "drawable", getApplicationContext().getPackageName()));
			root.setBackgroundDrawable(img);
		}
		catch (Exception e)
		{
			AbstractIngoActivity.logger.error("Could not find partner background", e);
		}

		String selectedIndicatorImage = branding.getSuccessSelectedIndicatorImage();
		if ((selectedIndicatorImage != null) && !selectedIndicatorImage.isEmpty())
		{
			int img = getResources().getIdentifier(selectedIndicatorImage, "drawable", getPackageName());
			answerOneImage.setImageResource(img);
			answerTwoImage.setImageResource(img);
			answerThreeImage.setImageResource(img);
			answerFourImage.setImageResource(img);
			answerFiveImage.setImageResource(img);
		}
	}

	@Override
	public void gatherViews() {
		root = findViewById(ViewIds.kycQuestionRoot);
		logo = (ImageView) findViewById(ViewIds.kycQuestionLogo);

		answerOne = (IngoTextView) findViewById(ViewIds.kycAnswerOne);
		answerTwo = (IngoTextView) findViewById(ViewIds.kycAnswerTwo);
		answerThree = (IngoTextView) findViewById(ViewIds.kycAnswerThree);
		answerFour = (IngoTextView) findViewById(ViewIds.kycAnswerFour);
		answerFive = (IngoTextView) findViewById(ViewIds.kycAnswerFive);

		answerOneImage = (ImageView) findViewById(ViewIds.kycAnswerOneImage);
		answerTwoImage = (ImageView) findViewById(ViewIds.kycAnswerTwoImage);
		answerThreeImage = (ImageView) findViewById(ViewIds.kycAnswerThreeImage);
		answerFourImage = (ImageView) findViewById(ViewIds.kycAnswerFourImage);
		answerFiveImage = (ImageView) findViewById(ViewIds.kycAnswerFiveImage);

		answerOneDivider = findViewById(ViewIds.kycAnswerOneDivider);
		answerTwoDivider = findViewById(ViewIds.kycAnswerTwoDivider);
		answerThreeDivider = findViewById(ViewIds.kycAnswerThreeDivider);
		answerFourDivider = findViewById(ViewIds.kycAnswerFourDivider);

		answerOneLayout = findViewById(ViewIds.kycAnswerOneLayout);
		answerTwoLayout = findViewById(ViewIds.kycAnswerTwoLayout);
		answerThreeLayout = findViewById(ViewIds.kycAnswerThreeLayout);
		answerFourLayout = findViewById(ViewIds.kycAnswerFourLayout);
		answerFiveLayout = findViewById(ViewIds.kycAnswerFiveLayout);

		counter = (IngoTextView) findViewById(ViewIds.kycQuestionCounter);
		cancel = (IngoButton) findViewById(ViewIds.kycQuestionCancel);
		next = (IngoButton) findViewById(ViewIds.kycQuestionNext);

		question = (IngoTextView) findViewById(ViewIds.kycQuestionText);
	}

	/**
	 * Makes one answer row selectable; the row number given at construction becomes selectedIndex,
	 * so 1 to 5 must match answer1 to answer5 in KycQuestion.
	 */
	public class AnswerLayoutClickListener implements View.OnClickListener {

		private int answer;

		public AnswerLayoutClickListener(int answer) {
			this.answer = answer;
		}

		/**
		 * Shows the check mark only on the tapped row and hides the other four, so at most one
		 * indicator is visible. Tapping row 3 sets selectedIndex to 3 and leaves only
		 * answerThreeImage visible.
		 */
		@Override
		public void onClick(View v) {
			selectedIndex = this.answer;
			answerOneImage.setVisibility( answer == 1 ? View.VISIBLE : View.INVISIBLE );
			answerTwoImage.setVisibility( answer == 2 ? View.VISIBLE : View.INVISIBLE );
			answerThreeImage.setVisibility( answer == 3 ? View.VISIBLE : View.INVISIBLE );
			answerFourImage.setVisibility( answer == 4 ? View.VISIBLE : View.INVISIBLE );
			answerFiveImage.setVisibility( answer == 5 ? View.VISIBLE : View.INVISIBLE );
		}
	}

	/**
	 * Returns all five rows to a blank, hidden state, so a question with fewer answers than the
	 * previous one shows no leftover rows, texts, check marks or dividers.
	 */
	public void hideAllAnswers() {

		answerOneLayout.setVisibility(View.GONE);
		answerTwoLayout.setVisibility(View.GONE);
		answerThreeLayout.setVisibility(View.GONE);
		answerFourLayout.setVisibility(View.GONE);
		answerFiveLayout.setVisibility(View.GONE);

		answerOneImage.setVisibility(View.INVISIBLE);
		answerTwoImage.setVisibility(View.INVISIBLE);
		answerThreeImage.setVisibility(View.INVISIBLE);
		answerFourImage.setVisibility(View.INVISIBLE);
		answerFiveImage.setVisibility(View.INVISIBLE);

		answerOne.setText("");
		answerTwo.setText("");
		answerThree.setText("");
		answerFour.setText("");
		answerFive.setText("");

		answerOneDivider.setVisibility(View.GONE);
		answerTwoDivider.setVisibility(View.GONE);
		answerThreeDivider.setVisibility(View.GONE);
		answerFourDivider.setVisibility(View.GONE);
	}

	/**
	 * Sets the title, preferring a stored screen title over the default string, inflates the
	 * layout and loads the questions. Click listeners are wired only when questions are present,
	 * so with a missing list the screen shows just the error dialog.
	 */
	@Override
	public void initOnCreate(Bundle savedInstanceState) {

		String screenTitle = AppPrefs.getInstance().getScreenTitle(this);
		setActionBarTitle( !TextUtils.isEmpty( screenTitle ) ? screenTitle : getString( StringRes.kycScreenTitle ) );

		answers = new LinkedList<String>();

		setContentView(ResourceIdsMain.activityKycQuestion);

		// Without this extra there is nothing to ask, so the activity throws at once instead of
		// running with no questions.
		ProcessingStatusResponse processingStatusResponse2 = (ProcessingStatusResponse) getIntent().getSerializableExtra("com.tordaria.ingosdk.android.extra.processing.status.response.2");

		if(processingStatusResponse2 == null) {
			throw new RuntimeException("Cannot display KYC Question Activity withouth processing status response");
		}

		this.questions = processingStatusResponse2.kycQuestions;

		// A response without questions resets any user session and shows an error dialog;
		// returning early leaves the questions field null, which onStart and onStop check.
		if(questions == null) {
			if (InstanceManager.getUserSession() != null)
			{
				InstanceManager.getUserSession().reset();
			}
			ShowAttentionDialog.showAttentionDialog(this, this.getClass(), getString(StringRes.kycErrorTitle), getString(StringRes.kycErrorMessage),
					new SessionInvalidDismissOnClickListener(this), null, null);
			return;
		}

		answerOneLayout.setOnClickListener(new AnswerLayoutClickListener(1));
		answerTwoLayout.setOnClickListener(new AnswerLayoutClickListener(2));
		answerThreeLayout.setOnClickListener(new AnswerLayoutClickListener(3));
		answerFourLayout.setOnClickListener(new AnswerLayoutClickListener(4));
		answerFiveLayout.setOnClickListener(new AnswerLayoutClickListener(5));

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Stops the countdown first so onFinish cannot flag the customer while the cancel
				// request is under way; the same cancel location string is passed for both
				// arguments.
				timer.cancel();
				sendCancelTransactionRequest(getCancellingWhere(), getCancellingWhere());
			}
		});

		next.setOnClickListener(new NextClickListener());

	}

	/**
	 * timer is still null if no question was shown, hence the check before cancelling.
	 */
	@Override
	public void onBackPressed()
	{
		if (timer != null) {
			timer.cancel();
		}
		super.onBackPressed();
	}

	/**
	 * Shows the question at the given index and restarts the countdown. The index must be from 0
	 * to questions.size() - 1, otherwise a RuntimeException is thrown, so an empty question list
	 * already throws at index 0.
	 */
	public void setupUiAndStartTimer(int number) {

		selectedIndex = -1;
		questionNumber = number;

		if (number > -1 && number <= questions.size() - 1) {
			KycQuestion question = questions.get(number);
			this.question.setText(question.question);
			this.hideAllAnswers();

			// Each answer row is shown only when its text is non-empty, and its divider only when
			// the next answer is non-empty too. With answers 1 to 3 filled and 4 and 5 empty, rows
			// 1 to 3 and dividers 1 and 2 appear, and divider 3 stays hidden.
			for (int i = 1; i <= 5; i++) {

				switch (i) {
					case 1:
						if (!TextUtils.isEmpty(question.answer1)) {
							answerOneLayout.setVisibility(View.VISIBLE);
							answerOne.setText(question.answer1);
							if (!TextUtils.isEmpty(question.answer2)) {
								answerOneDivider.setVisibility(View.VISIBLE);
							}
						}
						break;
					case 2:
						if (!TextUtils.isEmpty(question.answer2)) {
							answerTwoLayout.setVisibility(View.VISIBLE);
							answerTwo.setText(question.answer2);
							if (!TextUtils.isEmpty(question.answer3)) {
								answerTwoDivider.setVisibility(View.VISIBLE);
							}
						}
						break;
					case 3:
						if (!TextUtils.isEmpty(question.answer3)) {
							answerThreeLayout.setVisibility(View.VISIBLE);
							answerThree.setText(question.answer3);
							if (!TextUtils.isEmpty(question.answer4)) {
								answerThreeDivider.setVisibility(View.VISIBLE);
							}
						}
						break;
					case 4:
						if (!TextUtils.isEmpty(question.answer4)) {
							answerFourLayout.setVisibility(View.VISIBLE);
							answerFour.setText(question.answer4);
							if (!TextUtils.isEmpty(question.answer5)) {
								answerFourDivider.setVisibility(View.VISIBLE);
							}
						}
						break;
					case 5:
						if (!TextUtils.isEmpty(question.answer5)) {
							answerFiveLayout.setVisibility(View.VISIBLE);
							answerFive.setText(question.answer5);
						}
						break;
				}
			}
		} else {
			throw new RuntimeException("Invalid Question Index, got " + number
					+ " but needed to be between 0 and " + questions.size());
		}

		startTimer();
	}


	/**
	 * Handles Next: records the chosen answer, then either shows the next question or, after the
	 * last one, sends the answers for verification and, on success, requests the transaction
	 * processing.
	 */
	public class NextClickListener implements View.OnClickListener {

		private NextClickListener() {
		}

		@Override
		public void onClick(View v) {

			// With nothing chosen only a short toast appears; the question, the answers list and
			// the running timer are left unchanged.
			if (selectedIndex < 0) {
				Toast.makeText(getApplicationContext(), "Please Choose An Answer",
						Toast.LENGTH_SHORT).show();
			} else {
				KycQuestion question = KycQuestionActivity.this.questions.get(questionNumber);
				String selectedAnswer = null;
				switch (selectedIndex) {
					case 1:
						selectedAnswer = question.answer1;
						break;
					case 2:
						selectedAnswer = question.answer2;
						break;
					case 3:
						selectedAnswer = question.answer3;
						break;
					case 4:
						selectedAnswer = question.answer4;
						break;
					case 5:
						selectedAnswer = question.answer5;
						break;
				}
				// The answer is stored as its text, not its row number; its position in the list
				// links it to its question.
				answers.add(selectedAnswer);
				// For three questions, Next on indices 0 and 1 advances, and on index 2 (2 + 1 ==
				// 3) validation begins.
				if(questionNumber + 1 < questions.size()) {
					setupUiAndStartTimer(questionNumber + 1);
				} else {
					// Stopping the timer keeps a later onFinish from flagging the customer while
					// the server checks the answers, and clearing selectedIndex makes another Next
					// tap only show the toast.
					timer.cancel();
					selectedIndex = -1;
					//verify the customer
					ValidateCustomerKycQuestionsRequest request = new ValidateCustomerKycQuestionsRequest();
					request.customerId = InstanceManager.getUserSession().getCustomer().customerId;
					// Up to four answers are copied, each paired with the questionType of the
					// question at the same position; answers beyond the fourth are not placed in
					// the request.
					if(answers.size() >= 1) {
						request.question1Answer = answers.get(0);
						request.question1Type = questions.get(0).questionType;
					}
					if(answers.size() >= 2) {
						request.question2Answer = answers.get(1);
						request.question2Type = questions.get(1).questionType;
					}
					if(answers.size() >= 3) {
						request.question3Answer = answers.get(2);
						request.question3Type = questions.get(2).questionType;
					}
					if(answers.size() >= 4) {
						request.question4Answer = answers.get(3);
						request.question4Type = questions.get(3).questionType;
					}

					// Failure and a negative result take the same path through onTimeoutOrFailure.
					// The success response is cast to BooleanResponse, so this call expects a
					// boolean verification result.
					executeApiCallAsyncTask(new BaseApiCallAsyncTaskCallback(KycQuestionActivity.this) {

						@Override
						public void onFailure(MobileStatusResponse errorResponse) {
							onTimeoutOrFailure();
						}

						@Override
						public void onSuccess(
								MobileStatusResponse successResponse) {
							boolean verified = ((BooleanResponse) successResponse).value;

							if(verified) {
								// Only after a positive verification is the transaction processed,
								// using the type, id and card id held by TransactionManager;
								// ProcessTransactionApiCallAsyncTaskCallback handles what follows.
								ProcessTransactionRequest request = new ProcessTransactionRequest();
								request.transactionType = TransactionManager.getInstance().getTransactionType();
								request.transactionId = TransactionManager.getInstance().getTransactionId();
								request.cardId = TransactionManager.getInstance().getCard().cardId;

								executeApiCallAsyncTask(new
										ProcessTransactionApiCallAsyncTaskCallback(KycQuestionActivity.this), request);
							} else {
								onFailure(null);
							}

						}
					}, request);

				}
			}

		}

	}

	/**
	 * Cancelling here stops further ticks from updating the counter after the activity is gone.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Starting from question 0 only when no timer exists yet keeps a later onStart from restarting
	 * the series; it is skipped when questions is null after the error path.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (timer == null && questions != null) {
			setupUiAndStartTimer(0);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Any stop, including going to the background, sets kycStatus to 400 and closes the
		// activity with RESULT_CLOSE_ALL. Without questions the session was reset and has no
		// customer to flag.
		if (questions != null) {
			flagForManualVerification();
		}
		setResult(RESULT_CLOSE_ALL);
		finish();
	}

	/**
	 * Counts down 60 seconds per question and updates the counter once a second; onFinish treats
	 * running out of time like a failed verification.
	 */
	public class KycTimer extends CountDownTimer {

		public KycTimer() {
			super(60000, 1000);
		}

		@Override
		public void onFinish() {
			counter.setText("0:00");
			onTimeoutOrFailure();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction: 59400 ms left shows "0:59", and 8700 ms shows
			// "0:08" after the zero padding below.
			int secondsRemaining = (int) (millisUntilFinished / 1000);
			String seconds = String.valueOf(secondsRemaining);
			if(secondsRemaining < 10) {
				seconds = "0"+seconds;
			}
			counter.setText("0:"+seconds);
		}

	}

	/**
	 * Shared end for a timeout, a server failure and a negative answer check: the customer is
	 * flagged and a dialog says manual verification is required.
	 */
	public void onTimeoutOrFailure() {
		flagForManualVerification();
		showManualVerificationRequiredDialog(StringRes.manualVerificationRequiredMessage);
	}

	/**
	 * Needs a user session with a customer; 400 is the value that every failure path in this
	 * activity writes.
	 */
	private void flagForManualVerification() {
		InstanceManager.getUserSession().getCustomer().kycStatus = 400;
	}

	/**
	 * The counter shows "1:00" until the first tick. Any previous timer is cancelled before the
	 * new one starts, so two countdowns never update the counter or flag the customer at once.
	 */
	public void startTimer() {
		counter.setText("1:00");
		if (timer != null) {
			timer.cancel();
		}
		timer = new KycTimer();
		timer.start();
	}

	/**
	 * Names this screen as the cancel location in the request sent from the Cancel button.
	 */
	@Override
	public String getCancellingWhere() {
		return "CANCEL_ON_KYC";
	}

}
