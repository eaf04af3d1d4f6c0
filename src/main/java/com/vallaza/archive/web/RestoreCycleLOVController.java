/*
 * Drives a lookup popup that lists restore cycles and narrows them by job name, job id or job
 * type. formBackingObject either takes a filtered RestoreBean that an earlier submit left in the
 * session, removing it so it is used once, or builds a fresh bean holding every cycle from
 * RestoreCommand.getCycleDetails. onSubmit keeps the cycles that match the chosen filter, stores
 * the bean under "restoreBeanObj" and redirects, so the next form load shows the narrowed list.
 * Any other findBy value goes to the success view.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.RestoreCommand;
import com.vallaza.archive.domain.impl.RestoreBean;
import com.vallaza.archive.domain.impl.RestoreCycleBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class RestoreCycleLOVController extends SimpleFormController {

	/**
	 * Builds the command object for the form. The session bean is read before it is removed, so
	 * reloading the page after a filtered list has been shown falls back to the full list.
	 */
	protected Object formBackingObject(HttpServletRequest request)
			throws Exception {

		RestoreCommand restoreCommandObj = new RestoreCommand();
		RestoreBean restoreBeanObj=new RestoreBean();

		if((request.getSession(false) != null)
				&& (request.getSession(false).getAttribute("restoreBeanObj") != null)){

			restoreBeanObj=(RestoreBean)request.getSession(false).getAttribute("restoreBeanObj");
			restoreCommandObj.setRestoreBeanObj(restoreBeanObj);

			// Removing the bean makes a filtered result one-shot. The next load without a new
			// submit goes through the else branch and rebuilds the unfiltered list.
			request.getSession(false).removeAttribute("restoreBeanObj");
		}else{
			restoreBeanObj.setRestoreCycleList(restoreCommandObj.getCycleDetails());
			restoreCommandObj.setRestoreBeanObj(restoreBeanObj);

		}
		return restoreCommandObj;
	}

	public ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, 
			Object command, BindException errors) throws Exception {

		RestoreCommand restoreCommandObj = (RestoreCommand) command;
		RestoreBean restoreBeanObj=restoreCommandObj.getRestoreBeanObj();
		String findBy=restoreBeanObj.getFindBy();
		String jobFilter=restoreBeanObj.getJobFilter();
		RestoreCycleBean restoreCycleBeanObj=null;
		List<RestoreCycleBean> findByList=new ArrayList<RestoreCycleBean>();
		// Each filter starts from the full list fetched again here, not from the list on screen,
		// so successive filters don't narrow each other. If getCycleDetails returns any list other
		// than an ArrayList, this cast throws ClassCastException.
		ArrayList<RestoreCycleBean> totalCycleList=(ArrayList)restoreCommandObj.getCycleDetails();
		int jobId=0;

		// findBy is compared ignoring case, so "JOBNAME" also selects this branch. Job names match
		// by case-sensitive substring: the filter "Arc" keeps "DailyArchive" but not "daily
		// archive".
		if((findBy!=null)&&(findBy.equalsIgnoreCase("jobName"))){

			for (Iterator iterator = totalCycleList.iterator(); iterator.hasNext();) {
				restoreCycleBeanObj = (RestoreCycleBean) iterator.next();
				if(restoreCycleBeanObj.getJobName().contains(jobFilter))
					findByList.add(restoreCycleBeanObj);
			}

			restoreBeanObj.setRestoreCycleList(findByList);
			// formBackingObject reads the bean stored here after the redirect.
			request.getSession(false).setAttribute("restoreBeanObj", restoreBeanObj);
			// The redirect prefix sends a client redirect instead of rendering a view, so the
			// following GET runs formBackingObject again.
			return new ModelAndView("redirect:/restoreCycle.htm");
		}else if((findBy!=null)&&(findBy.equalsIgnoreCase("jobId"))){

			// A null or non-numeric filter leaves jobId at 0, so only cycles with job id 0 match.
			if(jobFilter!=null) {
				try {
					// For example, the filter "42" gives jobId 42 and keeps only cycles whose job
					// id is exactly 42. " 42" with a leading space fails to parse and falls back
					// to 0.
					jobId=Integer.parseInt(jobFilter);
				} catch(NumberFormatException e) {
					jobId=0;
				}
			}

			for (Iterator iterator = totalCycleList.iterator(); iterator.hasNext();) {
				restoreCycleBeanObj = (RestoreCycleBean) iterator.next();
				if(restoreCycleBeanObj.getJobId()==jobId)
					findByList.add(restoreCycleBeanObj);
			}

			restoreBeanObj.setRestoreCycleList(findByList);
			request.getSession(false).setAttribute("restoreBeanObj", restoreBeanObj);

			// This is a logical view name resolved by the view resolver. The jobType branch
			// returns the same name.
			return new ModelAndView("redirectRestoreCycleLOV");
		}else if((findBy!=null)&&(findBy.equalsIgnoreCase("jobType"))){
			for (Iterator iterator = totalCycleList.iterator(); iterator.hasNext();) {
				restoreCycleBeanObj = (RestoreCycleBean) iterator.next();
				// Job types match by case-sensitive substring, the same way as job names.
				if(restoreCycleBeanObj.getJobType().contains(jobFilter))
					findByList.add(restoreCycleBeanObj);
			}

			restoreBeanObj.setRestoreCycleList(findByList);
			request.getSession(false).setAttribute("restoreBeanObj", restoreBeanObj);
			return new ModelAndView("redirectRestoreCycleLOV");
		}else
			return new ModelAndView(getSuccessView());
	}
}
