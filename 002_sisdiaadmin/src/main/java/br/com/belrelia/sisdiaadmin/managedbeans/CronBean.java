/*
 * Manages, over SSH as root, the crontab lines on a remote host that call robosisdia.sh, and backs
 * the JSF pages that list, edit, check and delete them. conecta stores the host, port and password
 * and calls carrega, which lists the crontab and parses each matching line into a Job. novo or
 * edita choose the Job, and mantem turns its five schedule fields into mode strings, step values
 * and Boolean checkbox lists that the page reads and changes through the getters and setters.
 * confirma then calls grava to rebuild the line and reinstall the crontab, and calls carrega to
 * reload it. The action listeners store a row's code, which edita, exclui and valida use to find
 * the job, so they must run before those actions.
 */
package br.com.belrelia.sisdiaadmin.managedbeans;

import br.com.belrelia.sisdiaadmin.modelo.Job;
import br.com.belrelia.sisdiaadmin.utils.Param;
import br.com.belrelia.sisdiaadmin.utils.Ssh;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * One instance carries the connection values, the loaded job list and the editor state from call
 * to call, so the sequence novo or edita, then mantem, then confirma works only if the same
 * instance serves those requests.
 */
public class CronBean {

    /**
     * Host given to every Ssh.executa call; it starts from the servidor_app cookie that conecta
     * writes.
     */
    private String servidor;
    /**
     * SSH port, 22 when the porta_ssh_app cookie is absent.
     */
    private int porta;
    /**
     * Password for the root login used by every remote command; no cookie restores it, so it must
     * be entered before conecta.
     */
    private String senha;
    /**
     * Jobs parsed by carrega; the same list object is cleared and refilled on each load, and edita
     * and valida search it by code.
     */
    private List<Job> jobs;
    /**
     * True when the last crontab listing got a response, false when Ssh.executa returned null.
     */
    private boolean conectado;
    /**
     * Job code stored by the action listeners; for a new job it is also the code that grava gives
     * the job.
     */
    private String codigo;
    /**
     * Job in the editor: a fresh one from novo, an entry of jobs found by edita or valida, or null
     * when no code matched.
     */
    private Job job;
    private int frequenciaMinuto;
    private int frequenciaHora;
    private int frequenciaDia;
    private int frequenciaMes;
    private int frequenciaDiaSemana;
    /**
     * Checkbox state for each schedule field. The index equals the cron value, except for days,
     * where it is the day minus one. The constructor fixes the sizes, and every loop and accessor
     * depends on them.
     */
    private List<Boolean> minutosSelecionados;
    private List<Boolean> horasSelecionadas;
    private List<Boolean> diasSelecionados;
    private List<Boolean> mesesSelecionados;
    private List<Boolean> diasSemanaSelecionados;
    private String tipoMinuto;
    private String tipoHora;
    private String tipoDia;
    private String tipoMes;
    private String tipoDiaSemana;
    /**
     * True when grava must drop the job's old line before it appends the new one.
     */
    private boolean editando;
    /**
     * Script path prefix written before the job code; getShellExecucao decides its value.
     */
    private String shellExecucao;

    /**
     * Restores host and port from cookies and fills the five selection lists with false entries;
     * mantem later overwrites them with set only, so the lists never change size.
     */
    public CronBean() {
        this.servidor = Param.getCookie("servidor_app");
        final String portaCookie = Param.getCookie("porta_ssh_app");
        // A port cookie that is not a number makes Integer.parseInt throw NumberFormatException
        // here, so the bean cannot be built.
        this.porta = (portaCookie == null ? 22 : Integer.parseInt(portaCookie));
        this.jobs = new ArrayList<>();
        this.horasSelecionadas = new ArrayList<>();
        // 24 slots, hour h at index h.
        for (int i = 0; i < 24; ++i) {
            this.horasSelecionadas.add(false);
        }
        this.minutosSelecionados = new ArrayList<>();
        // 60 slots, minute m at index m.
        for (int i = 0; i < 60; ++i) {
            this.minutosSelecionados.add(false);
        }
        this.diasSelecionados = new ArrayList<>();
        // 31 slots, day d at index d-1, the offset that both mantem and grava account for.
        for (int i = 0; i < 31; ++i) {
            this.diasSelecionados.add(false);
        }
        this.mesesSelecionados = new ArrayList<>();
        // 13 slots so that month m sits at index m; index 0 has no accessor and stays unused.
        for (int i = 0; i < 13; ++i) {
            this.mesesSelecionados.add(false);
        }
        this.diasSemanaSelecionados = new ArrayList<>();
        // Index 0 is Sunday, as the isDiaDom accessor and cron's weekday numbers have it.
        for (int i = 0; i < 7; ++i) {
            this.diasSemanaSelecionados.add(false);
        }
    }

    /**
     * In JSF, action listeners run before the action method, so each listener stores the clicked
     * row's codigo attribute for edita, exclui or valida to read.
     */
    public void editaListener(final ActionEvent event) {
        this.codigo = (String)event.getComponent().getAttributes().get("codigo");
    }

    /**
     * exclui filters the crontab by the code stored here.
     */
    public void excluiListener(final ActionEvent event) {
        this.codigo = (String)event.getComponent().getAttributes().get("codigo");
    }

    /**
     * valida looks the job up again by the code stored here.
     */
    public void validaListener(final ActionEvent event) {
        this.codigo = (String)event.getComponent().getAttributes().get("codigo");
    }

    /**
     * Starts a blank job with * in all five schedule fields and an empty code, so mantem leaves
     * every mode at T and checks every box. editando is false, so grava will append a line instead
     * of replacing one.
     */
    public String novo() {
        this.editando = false;
        this.codigo = "";
        this.job = new Job();
        this.job.setMinuto("*");
        this.job.setHora("*");
        this.job.setDia("*");
        this.job.setMes("*");
        this.job.setDiaSemana("*");
        return this.mantem();
    }

    /**
     * Picks the loaded job whose code equals codigo. When none matches, job stays null and mantem
     * only resets the editor, leaving modes at T and all boxes unchecked. The job found is the
     * same object held in jobs, not a copy.
     */
    public String edita() {
        this.editando = true;
        this.job = null;
        for (final Job j : this.jobs) {
            // Each loaded job has a code because carrega always sets it from the seventh field, so
            // equals is never called on null here.
            if (j.getCodigo().equals(this.codigo)) {
                this.job = j;
                break;
            }
        }
        return this.mantem();
    }

    //minuto;hora;dia;mes;diaSemana
    public String mantem() {
        // Resets every mode and box first, so nothing carries over from the previous job. Each of
        // the five fields is then parsed in the same way: a slash gives F and its step, * checks
        // every box, and anything else gives V, with comma-separated values or inclusive a-b
        // ranges checked. The result is the edita outcome.
        this.tipoMinuto = "T";
        this.tipoHora = "T";
        this.tipoDia = "T";
        this.tipoMes = "T";
        this.tipoDiaSemana = "T";
        for (int i = 0; i < 60; ++i) {
            this.minutosSelecionados.set(i, false);
        }
        for (int i = 0; i < 24; ++i) {
            this.horasSelecionadas.set(i, false);
        }
        for (int i = 0; i < 31; ++i) {
            this.diasSelecionados.set(i, false);
        }
        for (int i = 0; i < 13; ++i) {
            this.mesesSelecionados.set(i, false);
        }
        for (int i = 0; i < 7; ++i) {
            this.diasSemanaSelecionados.set(i, false);
        }
        // With job null the reset above is the whole result.
        if (this.job != null) {
            // A field without a slash is either * or a list. Example: 0-5,30 splits on commas into
            // 0-5 and 30, and 0-5 splits on the hyphen into ini 0 and fim 5, so boxes 0 to 5 and
            // box 30 are checked.
            if (!this.job.getMinuto().contains("/")) {
                if (this.job.getMinuto().equals("*")) {
                    for (int i = 0; i < 60; ++i) {
                        this.minutosSelecionados.set(i, true);
                    }
                } else {
                    this.tipoMinuto = "V";
                    final String[] partes1 = this.job.getMinuto().split(",");
                    for (int i1 = 0; i1 < partes1.length; ++i1) {
                        final String[] partes2 = partes1[i1].split("-");
                        // A single value has no hyphen, so fim equals ini and only one box is set.
                        // A value outside 0 to 59 makes set throw IndexOutOfBoundsException, and
                        // text that is not a number makes parseInt throw.
                        final int ini = Integer.parseInt(partes2[0]);
                        final int fim = (partes2.length > 1) ? Integer.parseInt(partes2[1]) : ini;
                        for (int i = ini; i <= fim; ++i) {
                            this.minutosSelecionados.set(i, true);
                        }
                    }
                }
            } else {
                this.tipoMinuto = "F";
                this.frequenciaMinuto = Integer.parseInt(this.job.getMinuto().split("/")[1]);
                if (this.frequenciaMinuto == 1) {
                    this.tipoMinuto = "T";
                }
            }
            // Hours follow the minute rules, with index equal to the hour and valid values 0 to
            // 23.
            if (!this.job.getHora().contains("/")) {
                if (this.job.getHora().equals("*")) {
                    for (int i = 0; i < 24; ++i) {
                        this.horasSelecionadas.set(i, true);
                    }
                } else {
                    // Example: 8-12,18 checks hours 8, 9, 10, 11, 12 and 18.
                    this.tipoHora = "V";
                    final String[] partes1 = this.job.getHora().split(",");
                    for (int i1 = 0; i1 < partes1.length; ++i1) {
                        final String[] partes2 = partes1[i1].split("-");
                        final int ini = Integer.parseInt(partes2[0]);
                        final int fim = (partes2.length > 1) ? Integer.parseInt(partes2[1]) : ini;
                        for (int i = ini; i <= fim; ++i) {
                            this.horasSelecionadas.set(i, true);
                        }
                    }
                }
            } else {
                this.tipoHora = "F";
                this.frequenciaHora = Integer.parseInt(this.job.getHora().split("/")[1]);
                if (this.frequenciaHora == 1) {
                    this.tipoHora = "T";
                }
            }
            // Days follow the same rules, except that * checks all 31 slots and each value is
            // shifted down by one.
            if (!this.job.getDia().contains("/")) {
                if (this.job.getDia().equals("*")) {
                    for (int i = 0; i < 31; ++i) {
                        this.diasSelecionados.set(i, true);
                    }
                } else {
                    this.tipoDia = "V";
                    final String[] partes1 = this.job.getDia().split(",");
                    for (int i1 = 0; i1 < partes1.length; ++i1) {
                        final String[] partes2 = partes1[i1].split("-");
                        final int ini = Integer.parseInt(partes2[0]);
                        final int fim = (partes2.length > 1) ? Integer.parseInt(partes2[1]) : ini;
                        for (int i = ini; i <= fim; ++i) {
                            // Day numbers start at 1, so day d goes to index d-1; 1-3 checks
                            // indexes 0, 1 and 2, and a day 0 would be index -1 and throw.
                            this.diasSelecionados.set(i - 1, true);
                        }
                    }
                }
            } else {
                this.tipoDia = "F";
                this.frequenciaDia = Integer.parseInt(this.job.getDia().split("/")[1]);
                if (this.frequenciaDia == 1) {
                    this.tipoDia = "T";
                }
            }
            // Months keep index equal to the month number, with no offset, unlike days.
            if (!this.job.getMes().contains("/")) {
                if (this.job.getMes().equals("*")) {
                    // Index 0 stands for no month, so * checks only indexes 1 to 12.
                    for (int i = 1; i < 13; ++i) {
                        this.mesesSelecionados.set(i, true);
                    }
                } else {
                    this.tipoMes = "V";
                    final String[] partes1 = this.job.getMes().split(",");
                    for (int i1 = 0; i1 < partes1.length; ++i1) {
                        final String[] partes2 = partes1[i1].split("-");
                        final int ini = Integer.parseInt(partes2[0]);
                        final int fim = (partes2.length > 1) ? Integer.parseInt(partes2[1]) : ini;
                        for (int i = ini; i <= fim; ++i) {
                            // Example: 3-5 checks indexes 3, 4 and 5, which are read back by
                            // isMesMar, isMesAbr and isMesMai.
                            this.mesesSelecionados.set(i, true);
                        }
                    }
                }
            } else {
                this.tipoMes = "F";
                this.frequenciaMes = Integer.parseInt(this.job.getMes().split("/")[1]);
                if (this.frequenciaMes == 1) {
                    this.tipoMes = "T";
                }
            }

            // Weekdays use indexes 0 to 6, with 0 for Sunday; a value above 6 lies past the seven
            // slots and makes set throw.
            if (!this.job.getDiaSemana().contains("/")) {
                if (this.job.getDiaSemana().equals("*")) {
                    for (int i = 0; i < 7; ++i) {
                        this.diasSemanaSelecionados.set(i, true);
                    }
                } else {
                    // Example: 1-5 checks Monday to Friday, indexes 1 to 5.
                    this.tipoDiaSemana = "V";
                    final String[] partes1 = this.job.getDiaSemana().split(",");
                    for (int i1 = 0; i1 < partes1.length; ++i1) {
                        final String[] partes2 = partes1[i1].split("-");
                        final int ini = Integer.parseInt(partes2[0]);
                        final int fim = (partes2.length > 1) ? Integer.parseInt(partes2[1]) : ini;
                        for (int i = ini; i <= fim; ++i) {
                            this.diasSemanaSelecionados.set(i, true);
                        }
                    }
                }
            } else {
                this.tipoDiaSemana = "F";
                this.frequenciaDiaSemana = Integer.parseInt(this.job.getDiaSemana().split("/")[1]);
                if (this.frequenciaDiaSemana == 1) {
                    this.tipoDiaSemana = "T";
                }
            }
        }
        // The edita outcome leads to the editor page for both novo and edita.
        return "edita";
    }
    
    /**
     * Writes the job, reloads the list from the reinstalled crontab, then returns to index;
     * carrega's null result is not used here.
     */
    public String confirma() throws IOException {
        this.grava();
        this.carrega();
        return "index";
    }
    
    public String exclui() throws IOException {
        // The script copies the current crontab, minus the line with the selected job's code, into
        // a file made by mktemp, installs that file as the new crontab and deletes it. The job
        // list is unchanged until carrega reloads it, and returning null keeps the current page.
        String comando = "T=$(mktemp)\n/usr/bin/crontab -l | " + this.semJob(this.codigo) + " > $T\n";
        comando += "/usr/bin/crontab $T\nrm -f $T\n";
        // The response is not read; a refused login shows only as conectado being false after
        // carrega.
        Ssh.executa(this.servidor, this.porta, "root", this.senha, comando);
        this.carrega();
        return null;
    }
    
    /**
     * Looks the job up by the code from validaListener and asks the host whether its command path
     * exists and may be executed, reporting the result as a FacesMessage. When no job matches, no
     * message is added and the page stays.
     */
    public String valida() throws IOException {
        this.job = null;
        for (final Job j : this.jobs) {
            if (j.getCodigo().equals(this.codigo)) {
                this.job = j;
                break;
            }
        }
        if (this.job != null) {
            // test -x succeeds only for an existing file the login may execute. aspas
            // single-quotes the path, so spaces or quotes in it stay part of one argument. The
            // #OK# and #ERRO# markers are what the loop below looks for.
            final String comando = "if [ -x " + this.aspas(this.job.getComando()) + " ] ; then echo '#OK#'; else echo '#ERRO#'; fi";
            final List<String> resposta = Ssh.executa(this.servidor, this.porta, "root", this.senha, comando);
            // sem resposta (senha recusada) o comando nao foi verificado
            boolean ok = resposta != null;
            // With no response the loop runs over an empty list, so ok stays false. Lines that
            // contain echo are passed over, so a copy of the command text, which holds both
            // markers, is not taken as the result. The first marker line decides; if no marker
            // line appears, ok keeps its starting value.
            for (final String s : ok ? resposta : new ArrayList<String>()) {
                if (s.contains("#OK")&&!s.contains("echo")) {
                    break;
                }
                if (s.contains("#ERRO")&&!s.contains("echo")) {
                    ok = false;
                    break;
                }
            }
            final FacesContext contexto = FacesContext.getCurrentInstance();
            if (!ok) {
                contexto.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Comando inexistente ou sem permissão de execução: " + this.job.getComando(), ""));
                return null;
            }
            // Reaching this point means a response came back and no #ERRO line came before an #OK
            // line.
            contexto.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_INFO, "Comando válido: " + this.job.getComando(), ""));
        }
        return null;
    }
    
    /**
     * Leaves the editor without writing anything; the job list and the editor fields keep their
     * values.
     */
    public String cancela() {
        return "index";
    }

    /**
     * Host and password must both be non-empty. Otherwise an error message is queued and null
     * keeps the user on the page with nothing stored.
     */
    public String conecta() throws IOException {
        final FacesContext contexto = FacesContext.getCurrentInstance();
        if (this.servidor == null || this.servidor.isEmpty()) {
            contexto.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Servidor não informado!", ""));
            return null;
        }
        if (this.senha == null || this.senha.isEmpty()) {
            contexto.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Senha não informada!", ""));
            return null;
        }
        // The host and port go into cookies so that the constructor of a new instance can prefill
        // them; the password is not written to a cookie.
        Param.setCookie("servidor_app", this.servidor);
        Param.setCookie("porta_ssh_app", String.valueOf(this.porta));
        final HttpServletRequest req = (HttpServletRequest)contexto.getExternalContext().getRequest();
        final HttpSession httpSession = req.getSession();
        // The session attributes are all strings, the port included; this class never reads them
        // back.
        httpSession.setAttribute("servidor", this.servidor);
        httpSession.setAttribute("porta", String.valueOf(this.porta));
        httpSession.setAttribute("senha", this.senha);
        // Returns carrega's null, so the page stays and shows either the list or, on failure,
        // conectado as false.
        return this.carrega();
    }
    /**
     * Lists root's crontab and rebuilds jobs from it. The list is cleared first, so a failed
     * connection leaves it empty rather than stale.
     */
    public String carrega() throws IOException {
        this.jobs.clear();
        final List<String> resposta = Ssh.executa(this.servidor, this.porta, "root", this.senha, "/usr/bin/crontab -l");
        // Ssh.executa returning null is the only failure signal this class reads.
        this.conectado = (resposta!=null);
        if (resposta == null) {
            return null;
        }
        for (int i = 0; i < resposta.size(); ++i) {
            final String info = resposta.get(i);
            // Only active lines that call robosisdia.sh are taken; a line starting with # is a
            // crontab comment.
            if (info.contains("robosisdia.sh") && !info.startsWith("#")) {
                // Fields are split on runs of whitespace: 0 to 4 are the schedule, 5 the script
                // path, 6 the job code, 7 the command, and the rest parameters or redirections.
                // Example: 0 3 * * 1-5 <script> AB12 /opt/a.sh -v >/tmp/a.log 2>&1 gives code
                // AB12, command /opt/a.sh, parameters '-v ' and /tmp/a.log for both outputs. A
                // matching line with fewer than eight fields throws
                // ArrayIndexOutOfBoundsException.
                final String[] partes = info.split("\\s+");
                final Job job = new Job();
                job.setMinuto(partes[0]);
                job.setHora(partes[1]);
                job.setDia(partes[2]);
                job.setMes(partes[3]);
                job.setDiaSemana(partes[4]);
                job.setCodigo(partes[6]);
                job.setComando(partes[7]);
                String parametros = "";
                for (int p = 8; p < partes.length; ++p) {
                    // Since the line was split on whitespace, a redirection is recognised only
                    // when its target is joined to the operator; a lone > gives an empty target,
                    // and the next token is kept as a parameter.
                    if (partes[p].startsWith(">")) {
                        job.setSaidaPadrao(partes[p].substring(1).trim());
                    } else if (partes[p].startsWith("2>")) {
                        // 2>&1 copies the standard output target read earlier in the line. If no >
                        // or 1> token came before it, getSaidaPadrao is null and trim throws.
                        if (partes[p].substring(2).trim().equals("&1")) {
                            job.setSaidaErro(job.getSaidaPadrao().trim());
                        } else {
                            // Unlike the other targets, this one is stored without trim.
                            job.setSaidaErro(partes[p].substring(2));
                        }
                    } else if (partes[p].startsWith("1>")) {
                        job.setSaidaPadrao(partes[p].substring(2).trim());
                    } else {
                        // Each parameter keeps a trailing space, so the string ends in one, and
                        // grava writes it after the command unchanged.
                        parametros = parametros + partes[p] + " ";
                    }
                }
                job.setParametros(parametros);
                this.jobs.add(job);
            }
        }
        return null;
    }
    //minuto;hora;dia;mes;diaSemana
    private String adicionaParametro(final String tipo, final int frequencia, final List<Boolean> selecao) {
        switch (tipo.charAt(0)) {
            case 'F': {
                return "*/" + frequencia;
            }
            case 'V': {
                String valores = "";
                for (int i = 0; i < selecao.size(); ++i) {
                    if (selecao.get(i)) {
                        int n = 0;
                        // The empty body is intended: the loop only counts how many of the
                        // following slots are also checked, and it stops at the end of the list.
                        for (int j = i + 1; j < selecao.size() && selecao.get(j); ++j, ++n) {
                        }
                        if (valores.length() > 0) {
                            valores += ",";
                        }
                        valores = valores + String.valueOf(i);
                        if (n > 0) {
                            valores = valores + "-" + String.valueOf(i + n);
                            // Jumping over the run keeps its members from being written again as
                            // separate values.
                            i += n;
                        }
                    }
                }
                return valores;
            }
            default: {
                return "*";
            }
        }
    }

    // Filtro que tira da crontab somente a linha do job com esse codigo (o campo que carrega le)
    private String semJob(final String codigo) {
        // The code reaches awk through the environment variable C rather than inside the program
        // text, so awk compares it as plain data. $7 is awk's one-based seventh field, the same
        // field carrega reads as partes[6]. Matching lines are dropped by next, and every other
        // line, comments included, is printed.
        return "C=" + this.aspas(codigo) + " awk '!/^#/ && /robosisdia\\.sh/ && $7 == ENVIRON[\"C\"] {next} {print}'";
    }

    private String aspas(final String valor) {
        // Null is quoted as an empty string, so the shell still receives exactly one argument.
        final String texto = (valor == null) ? "" : valor;
        // Wraps the value in single quotes so the shell takes it literally. Each quote inside is
        // written as close, escaped quote, reopen, so a'b becomes 'a'\''b'.
        return "'" + texto.replace("'", "'\\''") + "'";
    }
    
    /**
     * Rebuilds the crontab. When editing, the job's old line is filtered out by its code; for a
     * new job the whole crontab is copied and the job takes the code in codigo. Either way the new
     * line is appended to the file, the file is installed with crontab and then deleted. job must
     * be non-null, so novo or an edita that found its job must come first.
     */
    public String grava() throws IOException {
        String comando;
        if (this.editando) {
            // The old line is filtered by the job's own code, so editing keeps exactly one line
            // per code.
            comando = "T=$(mktemp)\n/usr/bin/crontab -l | " + this.semJob(this.job.getCodigo()) + " > $T\n";
        } else {
            this.job.setCodigo(this.codigo);
            // For a new job, any line that already has this code is kept, and the new line is
            // added after it.
            comando = "T=$(mktemp)\n/usr/bin/crontab -l > $T\n";
        }
        String adiciona = "";
        //minuto;hora;dia;mes;diaSemana
        adiciona = adiciona + this.adicionaParametro(this.tipoMinuto, this.frequenciaMinuto, this.minutosSelecionados) + " ";
        adiciona = adiciona + this.adicionaParametro(this.tipoHora, this.frequenciaHora, this.horasSelecionadas) + " ";
        // o dia 01 esta no indice 0 da selecao
        final List<Boolean> dias = new ArrayList<>(this.diasSelecionados);
        dias.add(0, false);
        adiciona = adiciona + this.adicionaParametro(this.tipoDia, this.frequenciaDia, dias) + " ";
        adiciona = adiciona + this.adicionaParametro(this.tipoMes, this.frequenciaMes, this.mesesSelecionados) + " ";
        adiciona = adiciona + this.adicionaParametro(this.tipoDiaSemana, this.frequenciaDiaSemana, this.diasSemanaSelecionados) + " ";
        // The script path, code, command and parameters are written in the order carrega reads
        // them, so the code lands in the seventh field that semJob matches; getShellExecucao ends
        // in a space that separates the path from the code.
        adiciona = adiciona + this.getShellExecucao() + this.job.getCodigo() + " " + this.job.getComando() + " " + this.job.getParametros();
        // The target is joined to the operator, the only form carrega recognises when it reads the
        // line back.
        if (this.job.getSaidaPadrao() != null && !this.job.getSaidaPadrao().isEmpty()) {
            adiciona = adiciona + " >" + this.job.getSaidaPadrao();
        }
        if (this.job.getSaidaErro() != null && !this.job.getSaidaErro().isEmpty()) {
            adiciona = adiciona + " 2>" + this.job.getSaidaErro();
        }
        // The whole line is single-quoted, so its > and 2> are text that echo writes into the
        // file, not redirections of the echo itself.
        comando += "echo " + this.aspas(adiciona) + " >> $T\n";
        comando += "/usr/bin/crontab $T\nrm -f $T\n";
        // The response is not read; confirma reloads the list right after this call.
        Ssh.executa(this.servidor, this.porta, "root", this.senha, comando);
        return null;
    }

    public String getServidor() {
        return this.servidor;
    }

    public void setServidor(final String servidor) {
        this.servidor = servidor;
    }

    public int getPorta() {
        return this.porta;
    }

    public void setPorta(final int porta) {
        this.porta = porta;
    }

    public String getSenha() {
        return this.senha;
    }

    public void setSenha(final String senha) {
        this.senha = senha;
    }

    /**
     * Returns the live list, not a copy; carrega clears and refills this same object.
     */
    public List<Job> getJobs() {
        return this.jobs;
    }

    /**
     * After a replacement, carrega, edita and valida work on the new object.
     */
    public void setJobs(final List<Job> jobs) {
        this.jobs = jobs;
    }

    public boolean isConectado() {
        return this.conectado;
    }

    public void setConectado(final boolean conectado) {
        this.conectado = conectado;
    }

    public Job getJob() {
        return this.job;
    }

    public void setJob(final Job job) {
        this.job = job;
    }

    public String getCodigo() {
        return this.codigo;
    }

    public void setCodigo(final String codigo) {
        this.codigo = codigo;
    }

    public int getFrequenciaMinuto() {
        return this.frequenciaMinuto;
    }

    public void setFrequenciaMinuto(final int frequenciaMinuto) {
        this.frequenciaMinuto = frequenciaMinuto;
    }

    public int getFrequenciaHora() {
        return this.frequenciaHora;
    }

    public void setFrequenciaHora(final int frequenciaHora) {
        this.frequenciaHora = frequenciaHora;
    }

    public int getFrequenciaDia() {
        return this.frequenciaDia;
    }

    public void setFrequenciaDia(final int frequenciaDia) {
        this.frequenciaDia = frequenciaDia;
    }

    public int getFrequenciaMes() {
        return this.frequenciaMes;
    }

    public void setFrequenciaMes(final int frequenciaMes) {
        this.frequenciaMes = frequenciaMes;
    }

    public int getFrequenciaDiaSemana() {
        return this.frequenciaDiaSemana;
    }

    public void setFrequenciaDiaSemana(final int frequenciaDiaSemana) {
        this.frequenciaDiaSemana = frequenciaDiaSemana;
    }

    public String getTipoMinuto() {
        return this.tipoMinuto;
    }

    public void setTipoMinuto(final String tipoMinuto) {
        this.tipoMinuto = tipoMinuto;
    }

    public String getTipoHora() {
        return this.tipoHora;
    }

    public void setTipoHora(final String tipoHora) {
        this.tipoHora = tipoHora;
    }

    public String getTipoDia() {
        return this.tipoDia;
    }

    public void setTipoDia(final String tipoDia) {
        this.tipoDia = tipoDia;
    }

    public String getTipoMes() {
        return this.tipoMes;
    }

    public void setTipoMes(final String tipoMes) {
        this.tipoMes = tipoMes;
    }

    public String getTipoDiaSemana() {
        return this.tipoDiaSemana;
    }

    public void setTipoDiaSemana(final String tipoDiaSemana) {
        this.tipoDiaSemana = tipoDiaSemana;
    }

    public boolean isEditando() {
        return this.editando;
    }

    public void setEditando(final boolean editando) {
        this.editando = editando;
    }

    /**
     * Sets the field to the fixed script path on every call and returns it, so a value passed to
     * setShellExecucao does not reach grava. The trailing space separates the path from the job
     * code in the line that grava builds.
     */
    public String getShellExecucao() {
        return this.shellExecucao = "/ext/sisdia/" + "/robosisdia.sh ";
    }

    public void setShellExecucao(final String shellExecucao) {
        this.shellExecucao = shellExecucao;
    }

    /**
     * Each hour accessor maps one checkbox to the slot whose index equals the hour, 00 to 23;
     * mantem fills these slots and adicionaParametro reads them in grava.
     */
    public boolean isHora00() {
        return this.horasSelecionadas.get(0);
    }

    public void setHora00(final boolean hora00) {
        this.horasSelecionadas.set(0, hora00);
    }

    public boolean isHora01() {
        return this.horasSelecionadas.get(1);
    }

    public void setHora01(final boolean hora01) {
        this.horasSelecionadas.set(1, hora01);
    }

    public boolean isHora02() {
        return this.horasSelecionadas.get(2);
    }

    public void setHora02(final boolean hora02) {
        this.horasSelecionadas.set(2, hora02);
    }

    public boolean isHora03() {
        return this.horasSelecionadas.get(3);
    }

    public void setHora03(final boolean hora03) {
        this.horasSelecionadas.set(3, hora03);
    }

    public boolean isHora04() {
        return this.horasSelecionadas.get(4);
    }

    public void setHora04(final boolean hora04) {
        this.horasSelecionadas.set(4, hora04);
    }

    public boolean isHora05() {
        return this.horasSelecionadas.get(5);
    }

    public void setHora05(final boolean hora05) {
        this.horasSelecionadas.set(5, hora05);
    }

    public boolean isHora06() {
        return this.horasSelecionadas.get(6);
    }

    public void setHora06(final boolean hora06) {
        this.horasSelecionadas.set(6, hora06);
    }

    public boolean isHora07() {
        return this.horasSelecionadas.get(7);
    }

    public void setHora07(final boolean hora07) {
        this.horasSelecionadas.set(7, hora07);
    }

    public boolean isHora08() {
        return this.horasSelecionadas.get(8);
    }

    public void setHora08(final boolean hora08) {
        this.horasSelecionadas.set(8, hora08);
    }

    public boolean isHora09() {
        return this.horasSelecionadas.get(9);
    }

    public void setHora09(final boolean hora09) {
        this.horasSelecionadas.set(9, hora09);
    }

    public boolean isHora10() {
        return this.horasSelecionadas.get(10);
    }

    public void setHora10(final boolean hora10) {
        this.horasSelecionadas.set(10, hora10);
    }

    public boolean isHora11() {
        return this.horasSelecionadas.get(11);
    }

    public void setHora11(final boolean hora11) {
        this.horasSelecionadas.set(11, hora11);
    }

    public boolean isHora12() {
        return this.horasSelecionadas.get(12);
    }

    public void setHora12(final boolean hora12) {
        this.horasSelecionadas.set(12, hora12);
    }

    public boolean isHora13() {
        return this.horasSelecionadas.get(13);
    }

    public void setHora13(final boolean hora13) {
        this.horasSelecionadas.set(13, hora13);
    }

    public boolean isHora14() {
        return this.horasSelecionadas.get(14);
    }

    public void setHora14(final boolean hora14) {
        this.horasSelecionadas.set(14, hora14);
    }

    public boolean isHora15() {
        return this.horasSelecionadas.get(15);
    }

    public void setHora15(final boolean hora15) {
        this.horasSelecionadas.set(15, hora15);
    }

    public boolean isHora16() {
        return this.horasSelecionadas.get(16);
    }

    public void setHora16(final boolean hora16) {
        this.horasSelecionadas.set(16, hora16);
    }

    public boolean isHora17() {
        return this.horasSelecionadas.get(17);
    }

    public void setHora17(final boolean hora17) {
        this.horasSelecionadas.set(17, hora17);
    }

    public boolean isHora18() {
        return this.horasSelecionadas.get(18);
    }

    public void setHora18(final boolean hora18) {
        this.horasSelecionadas.set(18, hora18);
    }

    public boolean isHora19() {
        return this.horasSelecionadas.get(19);
    }

    public void setHora19(final boolean hora19) {
        this.horasSelecionadas.set(19, hora19);
    }

    public boolean isHora20() {
        return this.horasSelecionadas.get(20);
    }

    public void setHora20(final boolean hora20) {
        this.horasSelecionadas.set(20, hora20);
    }

    public boolean isHora21() {
        return this.horasSelecionadas.get(21);
    }

    public void setHora21(final boolean hora21) {
        this.horasSelecionadas.set(21, hora21);
    }

    public boolean isHora22() {
        return this.horasSelecionadas.get(22);
    }

    public void setHora22(final boolean hora22) {
        this.horasSelecionadas.set(22, hora22);
    }

    public boolean isHora23() {
        return this.horasSelecionadas.get(23);
    }

    public void setHora23(final boolean hora23) {
        this.horasSelecionadas.set(23, hora23);
    }

    /**
     * Each minute accessor maps one checkbox to the slot whose index equals the minute, 00 to 59;
     * when mode V is saved, checked neighbours are folded into ranges.
     */
    public boolean isMinuto00() {
        return this.minutosSelecionados.get(0);
    }

    public void setMinuto00(final boolean minuto00) {
        this.minutosSelecionados.set(0, minuto00);
    }

    public boolean isMinuto01() {
        return this.minutosSelecionados.get(1);
    }

    public void setMinuto01(final boolean minuto01) {
        this.minutosSelecionados.set(1, minuto01);
    }

    public boolean isMinuto02() {
        return this.minutosSelecionados.get(2);
    }

    public void setMinuto02(final boolean minuto02) {
        this.minutosSelecionados.set(2, minuto02);
    }

    public boolean isMinuto03() {
        return this.minutosSelecionados.get(3);
    }

    public void setMinuto03(final boolean minuto03) {
        this.minutosSelecionados.set(3, minuto03);
    }

    public boolean isMinuto04() {
        return this.minutosSelecionados.get(4);
    }

    public void setMinuto04(final boolean minuto04) {
        this.minutosSelecionados.set(4, minuto04);
    }

    public boolean isMinuto05() {
        return this.minutosSelecionados.get(5);
    }

    public void setMinuto05(final boolean minuto05) {
        this.minutosSelecionados.set(5, minuto05);
    }

    public boolean isMinuto06() {
        return this.minutosSelecionados.get(6);
    }

    public void setMinuto06(final boolean minuto06) {
        this.minutosSelecionados.set(6, minuto06);
    }

    public boolean isMinuto07() {
        return this.minutosSelecionados.get(7);
    }

    public void setMinuto07(final boolean minuto07) {
        this.minutosSelecionados.set(7, minuto07);
    }

    public boolean isMinuto08() {
        return this.minutosSelecionados.get(8);
    }

    public void setMinuto08(final boolean minuto08) {
        this.minutosSelecionados.set(8, minuto08);
    }

    public boolean isMinuto09() {
        return this.minutosSelecionados.get(9);
    }

    public void setMinuto09(final boolean minuto09) {
        this.minutosSelecionados.set(9, minuto09);
    }

    public boolean isMinuto10() {
        return this.minutosSelecionados.get(10);
    }

    public void setMinuto10(final boolean minuto10) {
        this.minutosSelecionados.set(10, minuto10);
    }

    public boolean isMinuto11() {
        return this.minutosSelecionados.get(11);
    }

    public void setMinuto11(final boolean minuto11) {
        this.minutosSelecionados.set(11, minuto11);
    }

    public boolean isMinuto12() {
        return this.minutosSelecionados.get(12);
    }

    public void setMinuto12(final boolean minuto12) {
        this.minutosSelecionados.set(12, minuto12);
    }

    public boolean isMinuto13() {
        return this.minutosSelecionados.get(13);
    }

    public void setMinuto13(final boolean minuto13) {
        this.minutosSelecionados.set(13, minuto13);
    }

    public boolean isMinuto14() {
        return this.minutosSelecionados.get(14);
    }

    public void setMinuto14(final boolean minuto14) {
        this.minutosSelecionados.set(14, minuto14);
    }

    public boolean isMinuto15() {
        return this.minutosSelecionados.get(15);
    }

    public void setMinuto15(final boolean minuto15) {
        this.minutosSelecionados.set(15, minuto15);
    }

    public boolean isMinuto16() {
        return this.minutosSelecionados.get(16);
    }

    public void setMinuto16(final boolean minuto16) {
        this.minutosSelecionados.set(16, minuto16);
    }

    public boolean isMinuto17() {
        return this.minutosSelecionados.get(17);
    }

    public void setMinuto17(final boolean minuto17) {
        this.minutosSelecionados.set(17, minuto17);
    }

    public boolean isMinuto18() {
        return this.minutosSelecionados.get(18);
    }

    public void setMinuto18(final boolean minuto18) {
        this.minutosSelecionados.set(18, minuto18);
    }

    public boolean isMinuto19() {
        return this.minutosSelecionados.get(19);
    }

    public void setMinuto19(final boolean minuto19) {
        this.minutosSelecionados.set(19, minuto19);
    }

    public boolean isMinuto20() {
        return this.minutosSelecionados.get(20);
    }

    public void setMinuto20(final boolean minuto20) {
        this.minutosSelecionados.set(20, minuto20);
    }

    public boolean isMinuto21() {
        return this.minutosSelecionados.get(21);
    }

    public void setMinuto21(final boolean minuto21) {
        this.minutosSelecionados.set(21, minuto21);
    }

    public boolean isMinuto22() {
        return this.minutosSelecionados.get(22);
    }

    public void setMinuto22(final boolean minuto22) {
        this.minutosSelecionados.set(22, minuto22);
    }

    public boolean isMinuto23() {
        return this.minutosSelecionados.get(23);
    }

    public void setMinuto23(final boolean minuto23) {
        this.minutosSelecionados.set(23, minuto23);
    }

    public boolean isMinuto24() {
        return this.minutosSelecionados.get(24);
    }

    public void setMinuto24(final boolean minuto24) {
        this.minutosSelecionados.set(24, minuto24);
    }

    public boolean isMinuto25() {
        return this.minutosSelecionados.get(25);
    }

    public void setMinuto25(final boolean minuto25) {
        this.minutosSelecionados.set(25, minuto25);
    }

    public boolean isMinuto26() {
        return this.minutosSelecionados.get(26);
    }

    public void setMinuto26(final boolean minuto26) {
        this.minutosSelecionados.set(26, minuto26);
    }

    public boolean isMinuto27() {
        return this.minutosSelecionados.get(27);
    }

    public void setMinuto27(final boolean minuto27) {
        this.minutosSelecionados.set(27, minuto27);
    }

    public boolean isMinuto28() {
        return this.minutosSelecionados.get(28);
    }

    public void setMinuto28(final boolean minuto28) {
        this.minutosSelecionados.set(28, minuto28);
    }

    public boolean isMinuto29() {
        return this.minutosSelecionados.get(29);
    }

    public void setMinuto29(final boolean minuto29) {
        this.minutosSelecionados.set(29, minuto29);
    }

    public boolean isMinuto30() {
        return this.minutosSelecionados.get(30);
    }

    public void setMinuto30(final boolean minuto30) {
        this.minutosSelecionados.set(30, minuto30);
    }

    public boolean isMinuto31() {
        return this.minutosSelecionados.get(31);
    }

    public void setMinuto31(final boolean minuto31) {
        this.minutosSelecionados.set(31, minuto31);
    }

    public boolean isMinuto32() {
        return this.minutosSelecionados.get(32);
    }

    public void setMinuto32(final boolean minuto32) {
        this.minutosSelecionados.set(32, minuto32);
    }

    public boolean isMinuto33() {
        return this.minutosSelecionados.get(33);
    }

    public void setMinuto33(final boolean minuto33) {
        this.minutosSelecionados.set(33, minuto33);
    }

    public boolean isMinuto34() {
        return this.minutosSelecionados.get(34);
    }

    public void setMinuto34(final boolean minuto34) {
        this.minutosSelecionados.set(34, minuto34);
    }

    public boolean isMinuto35() {
        return this.minutosSelecionados.get(35);
    }

    public void setMinuto35(final boolean minuto35) {
        this.minutosSelecionados.set(35, minuto35);
    }

    public boolean isMinuto36() {
        return this.minutosSelecionados.get(36);
    }

    public void setMinuto36(final boolean minuto36) {
        this.minutosSelecionados.set(36, minuto36);
    }

    public boolean isMinuto37() {
        return this.minutosSelecionados.get(37);
    }

    public void setMinuto37(final boolean minuto37) {
        this.minutosSelecionados.set(37, minuto37);
    }

    public boolean isMinuto38() {
        return this.minutosSelecionados.get(38);
    }

    public void setMinuto38(final boolean minuto38) {
        this.minutosSelecionados.set(38, minuto38);
    }

    public boolean isMinuto39() {
        return this.minutosSelecionados.get(39);
    }

    public void setMinuto39(final boolean minuto39) {
        this.minutosSelecionados.set(39, minuto39);
    }

    public boolean isMinuto40() {
        return this.minutosSelecionados.get(40);
    }

    public void setMinuto40(final boolean minuto40) {
        this.minutosSelecionados.set(40, minuto40);
    }

    public boolean isMinuto41() {
        return this.minutosSelecionados.get(41);
    }

    public void setMinuto41(final boolean minuto41) {
        this.minutosSelecionados.set(41, minuto41);
    }

    public boolean isMinuto42() {
        return this.minutosSelecionados.get(42);
    }

    public void setMinuto42(final boolean minuto42) {
        this.minutosSelecionados.set(42, minuto42);
    }

    public boolean isMinuto43() {
        return this.minutosSelecionados.get(43);
    }

    public void setMinuto43(final boolean minuto43) {
        this.minutosSelecionados.set(43, minuto43);
    }

    public boolean isMinuto44() {
        return this.minutosSelecionados.get(44);
    }

    public void setMinuto44(final boolean minuto44) {
        this.minutosSelecionados.set(44, minuto44);
    }

    public boolean isMinuto45() {
        return this.minutosSelecionados.get(45);
    }

    public void setMinuto45(final boolean minuto45) {
        this.minutosSelecionados.set(45, minuto45);
    }

    public boolean isMinuto46() {
        return this.minutosSelecionados.get(46);
    }

    public void setMinuto46(final boolean minuto46) {
        this.minutosSelecionados.set(46, minuto46);
    }

    public boolean isMinuto47() {
        return this.minutosSelecionados.get(47);
    }

    public void setMinuto47(final boolean minuto47) {
        this.minutosSelecionados.set(47, minuto47);
    }

    public boolean isMinuto48() {
        return this.minutosSelecionados.get(48);
    }

    public void setMinuto48(final boolean minuto48) {
        this.minutosSelecionados.set(48, minuto48);
    }

    public boolean isMinuto49() {
        return this.minutosSelecionados.get(49);
    }

    public void setMinuto49(final boolean minuto49) {
        this.minutosSelecionados.set(49, minuto49);
    }

    public boolean isMinuto50() {
        return this.minutosSelecionados.get(50);
    }

    public void setMinuto50(final boolean minuto50) {
        this.minutosSelecionados.set(50, minuto50);
    }

    public boolean isMinuto51() {
        return this.minutosSelecionados.get(51);
    }

    public void setMinuto51(final boolean minuto51) {
        this.minutosSelecionados.set(51, minuto51);
    }

    public boolean isMinuto52() {
        return this.minutosSelecionados.get(52);
    }

    public void setMinuto52(final boolean minuto52) {
        this.minutosSelecionados.set(52, minuto52);
    }

    public boolean isMinuto53() {
        return this.minutosSelecionados.get(53);
    }

    public void setMinuto53(final boolean minuto53) {
        this.minutosSelecionados.set(53, minuto53);
    }

    public boolean isMinuto54() {
        return this.minutosSelecionados.get(54);
    }

    public void setMinuto54(final boolean minuto54) {
        this.minutosSelecionados.set(54, minuto54);
    }

    public boolean isMinuto55() {
        return this.minutosSelecionados.get(55);
    }

    public void setMinuto55(final boolean minuto55) {
        this.minutosSelecionados.set(55, minuto55);
    }

    public boolean isMinuto56() {
        return this.minutosSelecionados.get(56);
    }

    public void setMinuto56(final boolean minuto56) {
        this.minutosSelecionados.set(56, minuto56);
    }

    public boolean isMinuto57() {
        return this.minutosSelecionados.get(57);
    }

    public void setMinuto57(final boolean minuto57) {
        this.minutosSelecionados.set(57, minuto57);
    }

    public boolean isMinuto58() {
        return this.minutosSelecionados.get(58);
    }

    public void setMinuto58(final boolean minuto58) {
        this.minutosSelecionados.set(58, minuto58);
    }

    public boolean isMinuto59() {
        return this.minutosSelecionados.get(59);
    }

    public void setMinuto59(final boolean minuto59) {
        this.minutosSelecionados.set(59, minuto59);
    }

    /**
     * The day accessors are shifted by one: DiaNN uses slot NN-1, the layout that mantem fills and
     * that grava shifts back before writing.
     */
    public boolean isDia01() {
        return this.diasSelecionados.get(0);
    }

    public void setDia01(final boolean dia01) {
        this.diasSelecionados.set(0, dia01);
    }

    public boolean isDia02() {
        return this.diasSelecionados.get(1);
    }

    public void setDia02(final boolean dia02) {
        this.diasSelecionados.set(1, dia02);
    }

    public boolean isDia03() {
        return this.diasSelecionados.get(2);
    }

    public void setDia03(final boolean dia03) {
        this.diasSelecionados.set(2, dia03);
    }

    public boolean isDia04() {
        return this.diasSelecionados.get(3);
    }

    public void setDia04(final boolean dia04) {
        this.diasSelecionados.set(3, dia04);
    }

    public boolean isDia05() {
        return this.diasSelecionados.get(4);
    }

    public void setDia05(final boolean dia05) {
        this.diasSelecionados.set(4, dia05);
    }

    public boolean isDia06() {
        return this.diasSelecionados.get(5);
    }

    public void setDia06(final boolean dia06) {
        this.diasSelecionados.set(5, dia06);
    }

    public boolean isDia07() {
        return this.diasSelecionados.get(6);
    }

    public void setDia07(final boolean dia07) {
        this.diasSelecionados.set(6, dia07);
    }

    public boolean isDia08() {
        return this.diasSelecionados.get(7);
    }

    public void setDia08(final boolean dia08) {
        this.diasSelecionados.set(7, dia08);
    }

    public boolean isDia09() {
        return this.diasSelecionados.get(8);
    }

    public void setDia09(final boolean dia09) {
        this.diasSelecionados.set(8, dia09);
    }

    public boolean isDia10() {
        return this.diasSelecionados.get(9);
    }

    public void setDia10(final boolean dia10) {
        this.diasSelecionados.set(9, dia10);
    }

    public boolean isDia11() {
        return this.diasSelecionados.get(10);
    }

    public void setDia11(final boolean dia11) {
        this.diasSelecionados.set(10, dia11);
    }

    public boolean isDia12() {
        return this.diasSelecionados.get(11);
    }

    public void setDia12(final boolean dia12) {
        this.diasSelecionados.set(11, dia12);
    }

    public boolean isDia13() {
        return this.diasSelecionados.get(12);
    }

    public void setDia13(final boolean dia13) {
        this.diasSelecionados.set(12, dia13);
    }

    public boolean isDia14() {
        return this.diasSelecionados.get(13);
    }

    public void setDia14(final boolean dia14) {
        this.diasSelecionados.set(13, dia14);
    }

    public boolean isDia15() {
        return this.diasSelecionados.get(14);
    }

    public void setDia15(final boolean dia15) {
        this.diasSelecionados.set(14, dia15);
    }

    public boolean isDia16() {
        return this.diasSelecionados.get(15);
    }

    public void setDia16(final boolean dia16) {
        this.diasSelecionados.set(15, dia16);
    }

    public boolean isDia17() {
        return this.diasSelecionados.get(16);
    }

    public void setDia17(final boolean dia17) {
        this.diasSelecionados.set(16, dia17);
    }

    public boolean isDia18() {
        return this.diasSelecionados.get(17);
    }

    public void setDia18(final boolean dia18) {
        this.diasSelecionados.set(17, dia18);
    }

    public boolean isDia19() {
        return this.diasSelecionados.get(18);
    }

    public void setDia19(final boolean dia19) {
        this.diasSelecionados.set(18, dia19);
    }

    public boolean isDia20() {
        return this.diasSelecionados.get(19);
    }

    public void setDia20(final boolean dia20) {
        this.diasSelecionados.set(19, dia20);
    }

    public boolean isDia21() {
        return this.diasSelecionados.get(20);
    }

    public void setDia21(final boolean dia21) {
        this.diasSelecionados.set(20, dia21);
    }

    public boolean isDia22() {
        return this.diasSelecionados.get(21);
    }

    public void setDia22(final boolean dia22) {
        this.diasSelecionados.set(21, dia22);
    }

    public boolean isDia23() {
        return this.diasSelecionados.get(22);
    }

    public void setDia23(final boolean dia23) {
        this.diasSelecionados.set(22, dia23);
    }

    public boolean isDia24() {
        return this.diasSelecionados.get(23);
    }

    public void setDia24(final boolean dia24) {
        this.diasSelecionados.set(23, dia24);
    }

    public boolean isDia25() {
        return this.diasSelecionados.get(24);
    }

    public void setDia25(final boolean dia25) {
        this.diasSelecionados.set(24, dia25);
    }

    public boolean isDia26() {
        return this.diasSelecionados.get(25);
    }

    public void setDia26(final boolean dia26) {
        this.diasSelecionados.set(25, dia26);
    }

    public boolean isDia27() {
        return this.diasSelecionados.get(26);
    }

    public void setDia27(final boolean dia27) {
        this.diasSelecionados.set(26, dia27);
    }

    public boolean isDia28() {
        return this.diasSelecionados.get(27);
    }

    public void setDia28(final boolean dia28) {
        this.diasSelecionados.set(27, dia28);
    }

    public boolean isDia29() {
        return this.diasSelecionados.get(28);
    }

    public void setDia29(final boolean dia29) {
        this.diasSelecionados.set(28, dia29);
    }

    public boolean isDia30() {
        return this.diasSelecionados.get(29);
    }

    public void setDia30(final boolean dia30) {
        this.diasSelecionados.set(29, dia30);
    }

    public boolean isDia31() {
        return this.diasSelecionados.get(30);
    }

    public void setDia31(final boolean dia31) {
        this.diasSelecionados.set(30, dia31);
    }

    /**
     * Weekday accessors run from Dom at slot 0 to Sab at slot 6, matching cron's weekday numbers,
     * which grava writes unchanged.
     */
    public boolean isDiaDom() {
        return this.diasSemanaSelecionados.get(0);
    }

    public void setDiaDom(final boolean diaDom) {
        this.diasSemanaSelecionados.set(0, diaDom);
    }

    public boolean isDiaSeg() {
        return this.diasSemanaSelecionados.get(1);
    }

    public void setDiaSeg(final boolean diaSeg) {
        this.diasSemanaSelecionados.set(1, diaSeg);
    }

    public boolean isDiaTer() {
        return this.diasSemanaSelecionados.get(2);
    }

    public void setDiaTer(final boolean diaTer) {
        this.diasSemanaSelecionados.set(2, diaTer);
    }

    public boolean isDiaQua() {
        return this.diasSemanaSelecionados.get(3);
    }

    public void setDiaQua(final boolean diaQua) {
        this.diasSemanaSelecionados.set(3, diaQua);
    }

    public boolean isDiaQui() {
        return this.diasSemanaSelecionados.get(4);
    }

    public void setDiaQui(final boolean diaQui) {
        this.diasSemanaSelecionados.set(4, diaQui);
    }

    public boolean isDiaSex() {
        return this.diasSemanaSelecionados.get(5);
    }

    public void setDiaSex(final boolean diaSex) {
        this.diasSemanaSelecionados.set(5, diaSex);
    }

    public boolean isDiaSab() {
        return this.diasSemanaSelecionados.get(6);
    }

    public void setDiaSab(final boolean diaSab) {
        this.diasSemanaSelecionados.set(6, diaSab);
    }

    /**
     * Month accessors start at slot 1, so Jan to Dez use slots 1 to 12, and slot 0 has no
     * checkbox.
     */
    public boolean isMesJan() {
        return this.mesesSelecionados.get(1);
    }

    public void setMesJan(final boolean mesJan) {
        this.mesesSelecionados.set(1, mesJan);
    }

    public boolean isMesFev() {
        return this.mesesSelecionados.get(2);
    }

    public void setMesFev(final boolean mesFev) {
        this.mesesSelecionados.set(2, mesFev);
    }

    public boolean isMesMar() {
        return this.mesesSelecionados.get(3);
    }

    public void setMesMar(final boolean mesMar) {
        this.mesesSelecionados.set(3, mesMar);
    }

    public boolean isMesAbr() {
        return this.mesesSelecionados.get(4);
    }

    public void setMesAbr(final boolean mesAbr) {
        this.mesesSelecionados.set(4, mesAbr);
    }

    public boolean isMesMai() {
        return this.mesesSelecionados.get(5);
    }

    public void setMesMai(final boolean mesMai) {
        this.mesesSelecionados.set(5, mesMai);
    }

    public boolean isMesJun() {
        return this.mesesSelecionados.get(6);
    }

    public void setMesJun(final boolean mesJun) {
        this.mesesSelecionados.set(6, mesJun);
    }

    public boolean isMesJul() {
        return this.mesesSelecionados.get(7);
    }

    public void setMesJul(final boolean mesJul) {
        this.mesesSelecionados.set(7, mesJul);
    }

    public boolean isMesAgo() {
        return this.mesesSelecionados.get(8);
    }

    public void setMesAgo(final boolean mesAgo) {
        this.mesesSelecionados.set(8, mesAgo);
    }

    public boolean isMesSet() {
        return this.mesesSelecionados.get(9);
    }

    public void setMesSet(final boolean mesSet) {
        this.mesesSelecionados.set(9, mesSet);
    }

    public boolean isMesOut() {
        return this.mesesSelecionados.get(10);
    }

    public void setMesOut(final boolean mesOut) {
        this.mesesSelecionados.set(10, mesOut);
    }

    public boolean isMesNov() {
        return this.mesesSelecionados.get(11);
    }

    public void setMesNov(final boolean mesNov) {
        this.mesesSelecionados.set(11, mesNov);
    }

    public boolean isMesDez() {
        return this.mesesSelecionados.get(12);
    }

    public void setMesDez(final boolean mesDez) {
        this.mesesSelecionados.set(12, mesDez);
    }
}
