package io.aida.plato.api;

import io.aida.plato.model.CheckinList;

class SurveyResultCallback implements f.a.a.c_2.c_3<CheckinList> {

    final JobLoader loader;

    SurveyResultCallback(JobLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(CheckinList result) {
        // Always reports success, passing on whatever list the loader produced.
        this.loader.callback.onResult(true, result);
    }
}
