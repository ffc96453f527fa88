/*
 * Builds a cache of spoken audio files for the current text-to-speech voice: two fixed phrases
 * plus one file per speed, in a directory named after the voice's locale. The constructor creates
 * the engine, and onInit then calls prepareVoiceData. That step deletes other voices' directories,
 * reports the voice id, and either shuts the engine down when every file is present or starts a
 * background thread. synthesizeFiles queues one file and returns; the shared index field records
 * where it stopped, and onSuccess or onFailure start a new thread to continue. The engine is shut
 * down once the list ends or when no voice id is found.
 */
package com.vp.speedalert;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import java.io.File;
import java.util.Locale;

public class SpeechSynthesizer extends SpeechHolder implements TextToSpeech.OnInitListener,SpeechCallback {

	public SpeechSynthesizer(Context context,int[] speeds,MessageCallback callback) {
		// With no speeds, nothing is set up, including the engine.
		if (speeds==null || speeds.length==0) return;
		this.utteranceListener=new UtteranceListener(this);
		this.voiceIdCallback=callback;
		this.appContext=context;
		this.speeds=speeds;
		// tts is held by the base class; if it is already set, the existing engine is reused and
		// voice data is prepared at once, without waiting for onInit.
		if (tts==null) createEngine(context);
		else prepareVoiceData();
	}

	/**
	 * A null or empty voice id counts as complete. Otherwise both fixed files and one file per
	 * speed must exist and be non-empty.
	 */
	private boolean hasAllVoiceFiles(File filesDir) {
		final String voiceId=currentVoiceId();
		if (voiceId!=null && !voiceId.isEmpty()) {
			final File outputDir=new File(filesDir,voiceId);
			File file=new File(outputDir,"1224");
			if (!file.exists() || file.length()==0) return false;
			file=new File(outputDir,"760");
			if (!file.exists() || file.length()==0) return false;
			for (int speed : speeds) {
				file = new File(outputDir, Integer.toString(speed));
				if (!file.exists() || file.length() == 0) return false;
			}
		}
		return true;
	}

	private void deleteOtherVoices(File filesDir,String voiceId) {
		for (File file : filesDir.listFiles()) {
			// Every subdirectory other than the current voice's is emptied and removed, while
			// plain files in filesDir are left alone.
			if (file.isDirectory() && !file.getName().equals(voiceId)) {
				for (File voiceFile : file.listFiles()) voiceFile.delete();
				file.delete();
			}
		}
	}

	private String currentVoiceId() {
		Voice voice=null;
		try {
			// Any exception here is treated the same as having no voice.
			voice=tts.getVoice();
		}
		catch (Exception ignored) {
		}
		if (voice!=null) {
			final Locale locale=voice.getLocale();
			final String country=locale.getCountry();
			final String language=locale.getLanguage();
			// Example: locale en_GB gives "GB-en"; a locale with only a language and no country
			// gives null, so that voice gets no cache.
			if (country!=null && !country.isEmpty()) {
				if (language==null || language.isEmpty()) return country;
				else return country+"-"+language;
			}
		}
		return null;
	}

	private void prepareVoiceData() {
		final String voiceId=currentVoiceId();
		if (voiceId!=null && !voiceId.isEmpty()) {
			// filesDir is set here, before any synthesis thread starts, because synthesizeFiles
			// reads it.
			filesDir=appContext.getFilesDir();
			deleteOtherVoices(filesDir, voiceId);
			final File outputDir=new File(filesDir,voiceId);
			if (!outputDir.exists()) outputDir.mkdir();
			if (voiceIdCallback!=null) voiceIdCallback.onVoiceId(voiceId);
			// When every file already exists the engine is no longer needed and is released at
			// once.
			if (hasAllVoiceFiles(filesDir)) shutdownEngine();
			else startSynthesisThread();
		}
		else shutdownEngine();
	}

	private void createEngine(Context context) {
		// The engine calls onInit when its initialisation finishes, and only then is voice data
		// prepared.
		tts=new TextToSpeech(context,this);
		tts.setOnUtteranceProgressListener(utteranceListener);
	}

	private void synthesizeFiles() {
		final String voiceId = currentVoiceId();
		if (voiceId!=null && !voiceId.isEmpty()) {
			final File outputDir=new File(filesDir,voiceId);
			// index values 0 and 1 are the two fixed entries, and values 2 to speeds.length+1 map
			// to speeds[index-2].
			while (index<=speeds.length+1) {
				// A speed of -1 or 0 ends the list early.
				if (index>1 && (speeds[index-2]==-1 || speeds[index-2]==0)) break;
				final String message;
				final String id;
				if (index==0) {
					message=StringConstants.strings[16];
					id="1224";
				}
				else if (index==1) {
					message=StringConstants.strings[15];
					id="760";
				}
				else {
					final int speed=speeds[index-2];
					message=Integer.toString(speed);
					id=message;
				}
				// index is advanced before the file check, so an entry that was skipped or queued
				// is not visited again on the next run.
				index++;
				final File audioFile=new File(outputDir,id);
				// An existing non-empty file is kept; an empty one is deleted and synthesized
				// again.
				if (audioFile.exists()) {
					if (audioFile.length()!=0) continue;
					else audioFile.delete();
				}
				int result;
				final Bundle bundle = new Bundle();
				bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "Vit80 " + message);
				// The leading space is spoken text only; the file name is the bare id, for example
				// "90" for speed 90.
				result = tts.synthesizeToFile(" " + message, bundle, audioFile, "Vit80 " + message);
				// the next file is started once this one has been written
				if (result == TextToSpeech.SUCCESS) return;
			}
			shutdownEngine();
		}
		shutdownEngine();
	}

	/**
	 * synchronized so that the synthesis thread and the init callback cannot shut the engine down
	 * at the same time; setting tts to null makes later calls do nothing.
	 */
	private synchronized void shutdownEngine() {
		if (tts!=null) {
			try {
				if (tts.isSpeaking()) tts.stop();
			}
			catch (Exception ignored) {
			}
			try {
				tts.shutdown();
			}
			catch (Exception ignored) {
			}
			tts=null;
		}
	}

	private void startSynthesisThread(){
		// Each call starts a fresh thread, and each thread queues at most one file before
		// returning.
		final Thread thread=new Thread(this::synthesizeFiles);
		thread.start();
	}

	@Override
	public void onSuccess() {
		startSynthesisThread();
	}

	@Override
	public void onFailure() {
		startSynthesisThread();
	}

	@Override
	public void onInit(int status) {
		// A failed initialisation releases the engine, and no files are made.
		if (status==TextToSpeech.SUCCESS) prepareVoiceData();
        else shutdownEngine();
	}
}
