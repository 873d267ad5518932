// Stand-in for the app's backend: rescue / SOS and the dictionary lists. Tables:
// "dictionary" (Dictionary rows with typeCode, name, and code for a chat tag or pronunciation for
// a rescue type), "rescueTicket" (RescueOrder rows, "_customerId";
// crmTicketStatus 1 new, 2 in service, 4 cancelled, 10 finished - the rescue company moves it),
// "rescueStatus" (the ticket's timeline: ticketId, createTime, statusComment), "technician"
// (CaseTechnician rows by ticketId), "technicianPosition" (Position rows by ticketId).
// Road rescue (crmTicketType 1) uses the car's "roadRescue" member benefit.
package standin.backend;

import static standin.backend.AccountRoutes.map;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import standin.backend.Call.Fail;

class RescueRoutes {
    private static final Random RANDOM = new Random();

    static void register(BackendServer server) {
        server.route("common/getSysDictionaryList", c -> c.store.where("dictionary", "typeCode", c.need("typeCode")));
        server.route("rescue/sendRescueSmsCodeResult", c -> {
            Map<String, Object> customer = c.customer();
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            c.store.insert("sms", map("phone", customer.get("phone"), "type", "rescue" + c.need("type"), "code", code));
            return "发送成功";
        });
        server.route("rescue/createTicket", RescueRoutes::createTicket);
        server.route("rescue/getCustomerCases", c -> {
            Map<String, Object> customer = c.customer();
            List<Map<String, Object>> tickets = c.store.where("rescueTicket", "_customerId", customer.get("id"));
            tickets.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("createTime"))).reversed());
            return BackendServer.page(tickets, c.num("pageNo", 1), c.num("pageSize", 10));
        });
        server.route("rescue/getSingleCaseStatus", c -> {
            Map<String, Object> ticket = ticket(c);
            List<Map<String, Object>> steps = c.store.where("rescueStatus", "ticketId", ticket.get("ticketId"));
            steps.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("createTime"))).reversed());
            return BackendServer.page(steps, c.num("pageNo", 1), c.num("pageSize", 10));
        });
        server.route("rescue/getCaseTechnician", c -> {
            Map<String, Object> ticket = ticket(c);
            List<Map<String, Object>> positions = c.store.where("technicianPosition", "ticketId", ticket.get("ticketId"));
            positions.sort(Comparator.comparing((Map<String, Object> row) -> Store.text(row.get("sendTime"))).reversed());
            return map("caseTechnicians", c.store.where("technician", "ticketId", ticket.get("ticketId")),
                    "positions", BackendServer.page(positions, 1, 1));
        });
        server.route("rescue/evaluateCase", RescueRoutes::evaluate);
    }

    private static Map<String, Object> ticket(Call c) {
        Map<String, Object> ticket = c.store.find("rescueTicket", "ticketId", c.need("ticketId"));
        if (ticket == null || !Store.same(ticket.get("_customerId"), c.customer().get("id"))) {
            throw new Fail(Call.FAILED, "工单不存在");
        }
        return ticket;
    }

    /**
     * Opens a ticket for the customer's car when the SMS code is the last one sent for that kind
     * of rescue; road rescue needs a benefit use left.
     */
    private static Object createTicket(Call c) {
        Map<String, Object> customer = c.customer();
        Map<String, Object> order = new LinkedHashMap<>(c.body());
        Map<String, Object> car = c.car(order.get("carId"));
        String type = Store.text(order.getOrDefault("crmTicketType", 1));
        List<Map<String, Object>> sent = c.store.where("sms", row -> Store.same(row.get("phone"), customer.get("phone"))
                && ("rescue" + type).equals(row.get("type")));
        if (sent.isEmpty() || !Store.same(sent.get(sent.size() - 1).get("code"), order.get("smsCode"))) {
            throw new Fail(Call.FAILED, "验证码错误");
        }
        for (String field : new String[]{"contactorPhone", "bdLatitude", "bdLongitude"}) {
            if (order.get(field) == null) {
                throw new Fail(Call.FAILED, "缺少参数" + field);
            }
        }
        if ("1".equals(type)) {
            HomeRoutes.useBenefit(c, car, "roadRescue");
        }
        order.remove("smsCode");
        order.put("carId", car.get("id"));
        order.put("crmTicketType", Integer.parseInt(type));
        order.put("crmTicketStatus", 1);
        order.put("createTime", CarLifeRoutes.now());
        order.put("_customerId", customer.get("id"));
        Map<String, Object> ticket = c.store.insert("rescueTicket", order);
        ticket.put("ticketId", "R" + ticket.get("id"));
        c.store.insert("rescueStatus", map("ticketId", ticket.get("ticketId"), "createTime", order.get("createTime"), "statusComment", "已提交救援申请"));
        return map("ticketId", ticket.get("ticketId"));
    }

    /**
     * Rates a finished ticket (status 10) once.
     */
    private static Object evaluate(Call c) {
        Map<String, Object> body = c.body();
        Map<String, Object> ticket = c.store.find("rescueTicket", "ticketId", body.get("ticketId"));
        if (ticket == null || !Store.same(ticket.get("_customerId"), c.customer().get("id"))) {
            throw new Fail(Call.FAILED, "工单不存在");
        }
        if (!Store.same(ticket.get("crmTicketStatus"), 10) || ticket.get("_evaluation") != null) {
            throw new Fail(Call.FAILED, "该工单不能评价");
        }
        ticket.put("_evaluation", new LinkedHashMap<>(body));
        return "评价成功";
    }
}
